package unnamed;

public final class ConfigFlags {
    /**
     * On: a request id comes from the request's JSON.
     */
    public static final ConfigFlag REQUEST_ID_ENABLED = new ConfigFlag();

    private ConfigFlags() {
    }
}
