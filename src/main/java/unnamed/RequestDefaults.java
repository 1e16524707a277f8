package unnamed;

public final class RequestDefaults {
    public final RequestConfigurator registry;

    public static final PluginFactory KEY_FACTORY;

    public static final TypedKey DEFAULT_REQUEST_KEY;

    public RequestDefaults(RequestConfigurator registry) {
        this.registry = registry;
    }

    static {
        KEY_FACTORY = new PluginFactory(13);
        TypeClass typeClass = Types.classOf(RequestDefaults.class);
        TypeRef typeRef = null;
        try {
            typeRef = Types.typeOf(RequestDefaults.class);
        } catch (Throwable e) {
            // typeRef stays null when the type cannot be resolved
        }
        TypeDescriptor type = new TypeDescriptor(typeClass, typeRef);
        DEFAULT_REQUEST_KEY = new TypedKey("DefaultRequest", type);
    }
}
