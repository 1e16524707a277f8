package unnamed;

/**
 * Parameter type of an SDK internal that DeferredTask forwards to; no members used.
 */
public interface RequestPayload {
}
