package unnamed;

public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /**
     * Appends the value, then the suffix.
     */
    public static void appendWithSuffix(Object value, StringBuilder builder, String suffix) {
        builder.append(value);
        builder.append(suffix);
    }
}
