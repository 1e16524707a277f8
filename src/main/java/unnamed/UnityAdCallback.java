package unnamed;

/**
 * The Unity plugin's callback of one screen ad.
 */
public interface UnityAdCallback {
    /**
     * An ad event for the plugin (1 loaded, 2 load failed, 3 shown, 6 clicked, 7 reward,
     * 8 closed), with its data and error code.
     */
    void onAdEvent(int event, Object data, int code);

    void onShowFailed(MediationError error);
}
