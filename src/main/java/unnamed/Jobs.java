package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Jobs as elements of a coroutine context (kotlinx.coroutines' Job()).
 */
public final class Jobs {
    public static final CoroutineContext.Key<CoroutineContext.Element> KEY = new CoroutineContext.Key<CoroutineContext.Element>() {
    };

    private Jobs() {
    }

    /**
     * A new job of its own, not a child of another.
     */
    public static CoroutineContext newJob() {
        return new AbstractCoroutineContextElement(KEY) {
        };
    }
}
