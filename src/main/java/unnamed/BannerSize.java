package unnamed;

import android.content.Context;

/**
 * Requested banner size in dp. A fixed size is a standard banner, leaderboard or MREC; an
 * adaptive size fills the width; an inline size may grow up to maxHeight.
 */
public final class BannerSize {
    public final int width;
    public final int height;
    public final int maxHeight;
    /**
     * 0 fixed, 1 adaptive, 2 inline.
     */
    public final int mode;

    public BannerSize(int width, int height, int maxHeight, int mode) {
        this.width = width;
        this.height = height;
        this.maxHeight = maxHeight;
        this.mode = mode;
    }

    public boolean isAdaptive() {
        return mode == 1;
    }

    public boolean isInline() {
        return mode == 2;
    }

    public int getHeightPixels(Context context) {
        return (int) (height * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public String toString() {
        String size = width + "x" + height;
        if (mode == 1) return "Adaptive " + size;
        if (mode == 2) return "Inline " + size + " max " + maxHeight;
        return size;
    }
}
