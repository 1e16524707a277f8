package unnamed;

import java.util.HashSet;

/**
 * The app's global ad request settings.
 */
public final class RequestSettings {
    public static final RequestSettings INSTANCE = new RequestSettings();

    /**
     * Ads are loaded unless the app disables them (a request may override it).
     */
    public boolean enabled = true;
    public boolean muteAdSounds;
    /**
     * 5 turns the banner autoload off.
     */
    public int loadingMode;
    /**
     * Minimum interval between interstitial ads, in seconds.
     */
    public int interstitialInterval;
    /**
     * An interstitial may fill a rewarded ad that failed to load.
     */
    public boolean rewardedExtraFill = true;
    public String userId;
    public String contentUrl;
    public HashSet<String> keywords;
}
