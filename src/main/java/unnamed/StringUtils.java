package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * The prefix followed by the number, e.g. "Unspecified error code -5".
     */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /**
     * False when the text is null.
     */
    public static boolean contains(String text, String part, boolean ignoreCase) {
        return text != null && indexOf(text, part, 0, ignoreCase) >= 0;
    }

    public static boolean containsChar(String text, char c) {
        return text.indexOf(c) >= 0;
    }

    /**
     * False when the text is null.
     */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text != null && text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /**
     * The first n characters, or the whole text when it is shorter.
     */
    public static String take(int n, String text) {
        return text.substring(0, Math.min(n, text.length()));
    }

    /**
     * The text without leading and trailing whitespace.
     */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && Character.isWhitespace(text.charAt(start))) start++;
        while (end >= start && Character.isWhitespace(text.charAt(end))) end--;
        return text.subSequence(start, end + 1);
    }

    /**
     * Splits at each of the delimiters; empty parts are kept.
     */
    public static List<String> split(String text, char[] delimiters) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            for (char delimiter : delimiters) {
                if (c == delimiter) {
                    parts.add(text.substring(start, i));
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(text.substring(start));
        return parts;
    }

    private static int indexOf(String text, String part, int from, boolean ignoreCase) {
        if (!ignoreCase) return text.indexOf(part, from);
        for (int i = Math.max(from, 0); i <= text.length() - part.length(); i++) {
            if (text.regionMatches(true, i, part, 0, part.length())) return i;
        }
        return -1;
    }
}
