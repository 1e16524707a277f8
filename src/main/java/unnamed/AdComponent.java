package unnamed;

/**
 * A component of the ads SDK that serves a request.
 */
public final class AdComponent {
}
