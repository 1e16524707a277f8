package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> T firstOrNull(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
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

    /**
     * An immutable list holding only the element.
     */
    public static <T> List<T> singleElementList(T element) {
        return Collections.singletonList(element);
    }

    /**
     * The map itself, to be changed in place.
     */
    public static <K, V> Map<K, V> asMutableMap(Map<K, V> map) {
        return map;
    }
}
