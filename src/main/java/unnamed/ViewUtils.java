package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers: the map of views to their pending animators (read, never filled here).
 */
public final class ViewUtils {
    public static WeakHashMap<View, Object> viewMap;

    private ViewUtils() {
    }
}
