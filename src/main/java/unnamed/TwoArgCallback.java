package unnamed;

/**
 * A callback with two arguments and a result (the shape of Kotlin's Function2), e.g. the creation
 * callback of the Moloco ad objects: (ad or null, error or null).
 */
public interface TwoArgCallback {
    Object invoke(Object first, Object second);
}
