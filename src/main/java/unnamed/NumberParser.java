package unnamed;

public final class NumberParser {
    private NumberParser() {
    }

    /**
     * The number in the text, or null when the text is null or not a number.
     */
    public static Double toDoubleOrNull(String text) {
        if (text == null) return null;
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
