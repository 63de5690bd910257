/*
 * Declares an empty final class that holds no members at all.
 */
package ir.dravino.app;

public final class MainActivityApiHelper14 {
}
