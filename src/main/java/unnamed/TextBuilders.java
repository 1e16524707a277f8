package unnamed;

public final class TextBuilders {
    private TextBuilders() {
    }

    /**
     * A builder that starts with the text.
     */
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }

    /**
     * A builder that starts with the text followed by the separator.
     */
    public static StringBuilder startBuilder(String text, char separator) {
        return new StringBuilder(text).append(separator);
    }
}
