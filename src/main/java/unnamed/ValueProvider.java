package unnamed;

/**
 * Provides one value each time it is asked.
 */
public interface ValueProvider {
    Object provide();
}
