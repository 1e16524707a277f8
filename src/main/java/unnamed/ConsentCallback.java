package unnamed;

/**
 * The app's callback of the consent flow.
 */
public interface ConsentCallback {
}
