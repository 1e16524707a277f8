package unnamed;

/**
 * A flag of the ads SDK's remote config.
 */
public final class ConfigFlag {
}
