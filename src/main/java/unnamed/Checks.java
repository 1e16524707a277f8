package unnamed;

public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }

    public static void throwNpe() {
        throw new NullPointerException();
    }

    /**
     * A value the code relies on is missing.
     */
    public static void fail() {
        throw new IllegalStateException();
    }
}
