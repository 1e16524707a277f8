package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine scope: the context its work runs in (kotlinx.coroutines' CoroutineScope).
 */
public final class TaskScope {
    public final CoroutineContext context;

    public TaskScope(CoroutineContext context) {
        this.context = context;
    }
}
