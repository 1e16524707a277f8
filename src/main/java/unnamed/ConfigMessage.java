/*
 * A lite protocol message with a config payload, flags and a timeout that starts at 1000. It
 * registers its default instance at class load, and dynamicMethod builds schema info and builders
 * from that instance.
 */
package unnamed;

public final class ConfigMessage extends LiteMessage {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private ConfigPayload config_;
    private int flags_;
    private int timeoutMillis_ = 1000;

    static {
        LiteMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage message) {
        // The requested method is mapped to a slot. Slot 2 returns the message schema, 3 a new
        // empty message, 4 a builder seeded from the default instance, and any other slot null.
        int index = Ordinals.indexOf(method);
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    return null;
                }
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            }
            return new ConfigMessage();
        }
        return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.CONFIG_VERIFIER, ""});
    }
}
