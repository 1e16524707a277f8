package unnamed;

/**
 * The default dispatcher for CPU work (the type of Dispatchers.Default).
 */
public final class DefaultTaskDispatcher extends TaskDispatcher {
}
