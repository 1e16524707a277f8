package unnamed;

/**
 * The factory that installs an HTTP client plugin; kind tells the factories apart.
 */
public final class PluginFactory {
    public final int kind;

    public PluginFactory(int kind) {
        this.kind = kind;
    }
}
