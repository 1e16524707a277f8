package unnamed;

/**
 * The HTTP client that the Moloco services share (CoreServiceFactory id 5 builds it).
 */
public class NetworkClient {
}
