package unnamed;

/**
 * The block that sets the default parts of every HTTP request.
 */
public interface RequestConfigurator {
}
