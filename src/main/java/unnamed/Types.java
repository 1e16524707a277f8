package unnamed;

import kotlin.jvm.internal.Reflection;

public final class Types {
    private Types() {
    }

    public static TypeClass classOf(Class<?> type) {
        return new TypeClass(Reflection.getOrCreateKotlinClass(type));
    }

    /**
     * May throw when the Kotlin type cannot be made.
     */
    public static TypeRef typeOf(Class<?> type) {
        return new TypeRef(Reflection.typeOf(type));
    }
}
