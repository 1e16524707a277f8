package unnamed;

/**
 * The config field of a ConfigMessage.
 */
public final class ConfigPayload {
}
