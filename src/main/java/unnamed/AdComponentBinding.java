package unnamed;

/**
 * A component bound to a request config; kind tells the bindings apart.
 */
public final class AdComponentBinding {
    public final AdComponent component;
    public final AdRequestConfig config;
    public final int kind;

    public AdComponentBinding(AdComponent component, AdRequestConfig config, int kind) {
        this.component = component;
        this.config = config;
        this.kind = kind;
    }
}
