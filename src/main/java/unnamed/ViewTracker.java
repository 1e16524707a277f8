package unnamed;

/**
 * Tells whether a view is visible on screen.
 */
public interface ViewTracker {
    boolean isVisible();
}
