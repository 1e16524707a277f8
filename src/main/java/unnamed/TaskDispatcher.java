package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine dispatcher as an element of a coroutine context (the shape of kotlinx.coroutines'
 * CoroutineDispatcher); plus(job) gives the context of a scope. A continuation that it intercepts
 * resumes on the SDK's worker threads.
 */
public class TaskDispatcher extends AbstractCoroutineContextElement implements ContinuationInterceptor {
    public TaskDispatcher() {
        super(ContinuationInterceptor.Key);
    }

    @Override
    public <T> Continuation<T> interceptContinuation(final Continuation<? super T> continuation) {
        return new Continuation<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(final Object result) {
                com.velvovik.sdk.base.TaskDispatcher.runInBackground(() -> continuation.resumeWith(result));
            }
        };
    }

    @Override
    public void releaseInterceptedContinuation(Continuation<?> continuation) {
    }
}
