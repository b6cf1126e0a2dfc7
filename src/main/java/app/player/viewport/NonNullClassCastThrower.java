/*
 * Throws ClassCastException for any non-null argument and returns quietly for null.
 */
package app.player.viewport;

public final class NonNullClassCastThrower {
    public static void throwIfNotNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }
}
