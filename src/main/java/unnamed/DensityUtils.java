package unnamed;

public final class DensityUtils {
    private DensityUtils() {
    }

    /**
     * The nearest int (halves round up), e.g. 2.5 gives 3.
     */
    public static int roundToInt(float value) {
        return Math.round(value);
    }
}
