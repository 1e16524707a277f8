package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * A suspending task: execute runs it with the continuation to resume.
 */
public interface SuspendTask {
    Object execute(Object arg, ContinuationImpl continuation);
}
