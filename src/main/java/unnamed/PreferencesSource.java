package unnamed;

/**
 * The owner that a PreferencesHolder is created for.
 */
public interface PreferencesSource {
}
