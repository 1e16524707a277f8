package unnamed;

/**
 * The verifiers of the enum fields of the lite messages.
 */
public final class EnumVerifiers {
    public static final Object CONFIG_VERIFIER = new Object();

    private EnumVerifiers() {
    }
}
