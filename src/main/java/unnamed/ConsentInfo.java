package unnamed;

/**
 * The user's privacy choices as the app set them: consent and do-not-sell (each null while
 * unknown), and the consent flow to present.
 */
public class ConsentInfo {
    public ConsentFlowSettings flow;
    public Boolean userConsent;
    public Boolean doNotSell;

    public Boolean getUserConsent() {
        return userConsent;
    }

    public Boolean getDoNotSell() {
        return doNotSell;
    }

    /**
     * True once the user's consent is known.
     */
    public boolean isDefined() {
        return userConsent != null;
    }
}
