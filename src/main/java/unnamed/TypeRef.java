package unnamed;

import kotlin.reflect.KType;

/**
 * The Kotlin type of a class.
 */
public final class TypeRef {
    public final KType kotlinType;

    public TypeRef(KType kotlinType) {
        this.kotlinType = kotlinType;
    }
}
