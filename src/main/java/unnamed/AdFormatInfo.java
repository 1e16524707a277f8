package unnamed;

/**
 * The format of an ad request (type 3 is the rewarded interstitial).
 */
public final class AdFormatInfo {
    public int type;
}
