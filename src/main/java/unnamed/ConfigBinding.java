package unnamed;

/**
 * A request config bound to what it serves; kind tells the bindings apart.
 */
public final class ConfigBinding {
    public final AdRequestConfig config;
    public final int kind;

    public ConfigBinding(AdRequestConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }
}
