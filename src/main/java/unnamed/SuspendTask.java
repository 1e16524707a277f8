package unnamed;

/**
 * A suspending task: execute runs it with the continuation to resume.
 */
public interface SuspendTask {
    Object execute(Object arg, ContinuationBase continuation);
}
