/*
 * Guards that throw IllegalArgumentException on a false condition and NullPointerException on
 * null; the named checkNotNull delegates to notNull, which puts the name in the exception message.
 */
package unnamed;

public final class Checks {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkNotNull(Object reference, String name) {
        notNull(reference, name);
    }

    public static void notNull(Object reference, String name) {
        if (reference == null) {
            throw new NullPointerException(name);
        }
    }
}
