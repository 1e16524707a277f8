package unnamed;

/**
 * The HTTP client that the Moloco services share (built by the Moloco SDK; only its type is named here).
 */
public class NetworkClient {
}
