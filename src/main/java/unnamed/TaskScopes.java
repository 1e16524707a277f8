package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class TaskScopes {
    private TaskScopes() {
    }

    /**
     * A scope over the context (CoroutineScope(context)).
     */
    public static TaskScope create(CoroutineContext context) {
        return new TaskScope(context);
    }
}
