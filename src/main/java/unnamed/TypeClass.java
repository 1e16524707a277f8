package unnamed;

import kotlin.reflect.KClass;

/**
 * The Kotlin class of a type.
 */
public final class TypeClass {
    public final KClass<?> kotlinClass;

    public TypeClass(KClass<?> kotlinClass) {
        this.kotlinClass = kotlinClass;
    }
}
