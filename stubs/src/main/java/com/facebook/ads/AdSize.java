// Stand-in for the Meta Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

/**
 * Size of a banner: full width, fixed height in dp.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
