package unnamed;

/**
 * Parameter type of an SDK internal that SwitchRunnable forwards to; no members used.
 */
public interface BannerEvent {
}
