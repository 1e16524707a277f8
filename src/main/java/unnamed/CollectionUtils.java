package unnamed;

import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * Null when the index is outside the array.
     */
    public static <T> T getOrNull(int index, T[] array) {
        return index >= 0 && index < array.length ? array[index] : null;
    }

    /**
     * Null when the index is outside the list.
     */
    public static <T> T getOrNull(int index, List<T> list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
