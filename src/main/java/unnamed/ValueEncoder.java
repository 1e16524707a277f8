package unnamed;

import java.io.IOException;

/**
 * Writes the fields of a value to a ValueWriter.
 */
public interface ValueEncoder {
    void encode(Object value, Object writer) throws IOException;
}
