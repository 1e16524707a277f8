/*
 * Holds a cancellation cause, along with two shared preset instances whose existence depends on
 * FutureSupport.generateCauses at class load.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class Cancellation {
    public static Cancellation CANCELLED_NO_STACK;
    public static Cancellation CANCELLED_STATIC;

    static {
        // When generateCauses is true, both presets stay null; otherwise both exist, each with a
        // null cause.
        if (FutureSupport.generateCauses) {
            CANCELLED_STATIC = null;
            CANCELLED_NO_STACK = null;
        } else {
            CANCELLED_STATIC = new Cancellation(null);
            CANCELLED_NO_STACK = new Cancellation(null);
        }
    }

    public Cancellation(CancellationException cause) {
        this.cause = cause;
    }

    public final Throwable cause;
}
