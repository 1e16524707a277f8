package unnamed;

/**
 * Holds the default dispatcher (Dispatchers.Default).
 */
public final class DefaultTaskDispatchers {
    public static final DefaultTaskDispatcher dispatcher = new DefaultTaskDispatcher();

    private DefaultTaskDispatchers() {
    }
}
