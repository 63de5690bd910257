/*
 * Holds a fixed build switch, with BAZAAR set to false.
 */
package ir.dravino.app;

final class Flavor {
    static final boolean BAZAAR = false;
}
