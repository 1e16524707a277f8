package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.ContinuationInterceptor;

/**
 * A coroutine dispatcher as an element of a coroutine context (the shape of kotlinx.coroutines'
 * CoroutineDispatcher); plus(job) gives the context of a scope.
 */
public class TaskDispatcher extends AbstractCoroutineContextElement {
    public TaskDispatcher() {
        super(ContinuationInterceptor.Key);
    }
}
