package unnamed;

public final class Ordinals {
    private Ordinals() {
    }

    /**
     * The case of a dynamicMethod request: the request numbers are the cases themselves.
     */
    public static int indexOf(int method) {
        return method;
    }
}
