/*
 * Declares an empty final class that has no members to use.
 */
package ir.dravino.app;

public final class MainActivityApiHelper3 {
}
