/*
 * Wraps one object in a final field, set once at construction.
 */
package unnamed;

/**
 * Holds one instance.
 */
public final class InstanceHolder {
    public final Object value;

    public InstanceHolder(Object value) {
        this.value = value;
    }
}
