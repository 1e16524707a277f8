/*
 * Pairs a request configurator with two static keys. One is a plugin factory; the other is a
 * TypedKey named DefaultRequest that describes this class by its Kotlin class and, when it
 * resolves, its Kotlin type.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class RequestDefaults {
    public final RequestConfigurator configurator;

    public static final PluginFactory KEY_FACTORY;

    public static final TypedKey DEFAULT_REQUEST_KEY;

    public RequestDefaults(RequestConfigurator configurator) {
        this.configurator = configurator;
    }

    static {
        KEY_FACTORY = new PluginFactory(13);
        KClass kotlinClass = Reflection.getOrCreateKotlinClass(RequestDefaults.class);
        KType kotlinType = null;
        // Any Throwable from typeOf is swallowed, so class loading never fails at this step and
        // the descriptor then holds a null type.
        try {
            kotlinType = Reflection.typeOf(RequestDefaults.class);
        } catch (Throwable e) {
            // kotlinType stays null when the type cannot be resolved
        }
        TypeDescriptor type = new TypeDescriptor(kotlinClass, kotlinType);
        DEFAULT_REQUEST_KEY = new TypedKey("DefaultRequest", type);
    }
}
