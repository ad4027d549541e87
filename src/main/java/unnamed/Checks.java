package unnamed;

public final class Checks {
    public static void notNull(Object reference, String name) {
        if (reference == null) {
            throw new NullPointerException(name);
        }
    }

    public static void checkNotNull(Object reference, String name) {
        notNull(reference, name);
    }
}
