package unnamed;

/**
 * The key of an attribute: its name and the type of its value.
 */
public final class TypedKey {
    public final String name;
    public final TypeDescriptor type;

    public TypedKey(String name, TypeDescriptor type) {
        this.name = name;
        this.type = type;
    }
}
