package unnamed;

import java.util.Map;

/**
 * An encoded field: its name and its properties by annotation type.
 */
public final class FieldKey {
    public final String name;
    public final Map properties;

    public FieldKey(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
