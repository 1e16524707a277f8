package unnamed;

/**
 * Settings of the futures support.
 */
public final class FutureSupport {
    /**
     * Whether a cancellation records its own cause (off: shared cancellation records are used).
     */
    public static boolean generateCauses;

    private FutureSupport() {
    }
}
