package unnamed;

/**
 * A type as its class and its Kotlin type (null when that could not be made).
 */
public final class TypeDescriptor {
    public final TypeClass type;
    public final TypeRef kotlinType;

    public TypeDescriptor(TypeClass type, TypeRef kotlinType) {
        this.type = type;
        this.kotlinType = kotlinType;
    }
}
