package unnamed;

/**
 * The "no value" result of a callback (Kotlin's Unit).
 */
public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }
}
