package unnamed;

/**
 * The default flags config.
 */
public final class DefaultConfig {
}
