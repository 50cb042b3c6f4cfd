/*
 * Throws an IllegalStateException, with no message, whenever checkState is given false.
 */
package app.util;

/**
 * Argument and state checks that fail fast.
 */
public class Preconditions {

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
