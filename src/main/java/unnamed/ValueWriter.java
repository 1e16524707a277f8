package unnamed;

import java.io.IOException;

/**
 * The output of a ValueEncoder: one call per field.
 */
public interface ValueWriter {
    ValueWriter add(FieldKey key, long value) throws IOException;
}
