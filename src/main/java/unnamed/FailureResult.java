package unnamed;

/**
 * The result of a call that threw (the failure case of Kotlin's Result).
 */
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
