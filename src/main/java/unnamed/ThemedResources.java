package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Drawables of the app's resources for a theme.
 */
public final class ThemedResources {
    private ThemedResources() {
    }

    /**
     * The drawable, or null when the resources do not hold it.
     */
    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        try {
            return resources.getDrawable(id, theme);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
