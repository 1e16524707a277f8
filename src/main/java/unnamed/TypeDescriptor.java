package unnamed;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

/**
 * A type as its class and its Kotlin type (null when that could not be made).
 */
public final class TypeDescriptor {
    public final KClass<?> type;
    public final KType kotlinType;

    public TypeDescriptor(KClass<?> type, KType kotlinType) {
        this.type = type;
        this.kotlinType = kotlinType;
    }
}
