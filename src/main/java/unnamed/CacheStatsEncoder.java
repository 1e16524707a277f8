/*
 * Writes a CacheStats value as two keyed fields through one shared, stateless INSTANCE: current
 * and maximum cache size in bytes. The static blocks build each FieldKey, tagged with its field
 * number, before encode reads them.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class CacheStatsEncoder implements ValueEncoder {
    static {
        // Static initializers run in source order, so this key already exists before INSTANCE is
        // created; it is tagged with number 1.
        FieldTagImpl encoderModifierInstance = new FieldTagImpl(1);
        HashMap<Class<?>, Object> annotationClassMap = new HashMap<>();
        annotationClassMap.put(FieldTag.class, encoderModifierInstance);
        // The map is copied into a new HashMap and then wrapped as unmodifiable, so the key's
        // annotation map cannot change after creation.
        CURRENT_CACHE_SIZE_KEY = new FieldKey("currentCacheSizeBytes", Collections.unmodifiableMap(new HashMap(annotationClassMap)));
    }

    public static final CacheStatsEncoder INSTANCE = new CacheStatsEncoder();
    public static final FieldKey CURRENT_CACHE_SIZE_KEY;

    static {
        FieldTagImpl encoderModifierInstance = new FieldTagImpl(2);
        HashMap<Class<?>, Object> annotationClassMap = new HashMap<>();
        annotationClassMap.put(FieldTag.class, encoderModifierInstance);
        MAX_CACHE_SIZE_KEY = new FieldKey("maxCacheSizeBytes", Collections.unmodifiableMap(new HashMap(annotationClassMap)));
    }

    public static final FieldKey MAX_CACHE_SIZE_KEY;

    @Override
    public final void encode(Object value, Object output) throws IOException {
        CacheStats cacheStats = (CacheStats) value;
        ValueWriter writer = (ValueWriter) output;
        // Fields are written in tag order: current size (tag 1), then maximum size (tag 2).
        writer.add(CURRENT_CACHE_SIZE_KEY, cacheStats.currentSizeBytes);
        writer.add(MAX_CACHE_SIZE_KEY, cacheStats.maxSizeBytes);
    }
}
