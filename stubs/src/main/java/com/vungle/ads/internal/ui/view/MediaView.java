// Stand-in for the Vungle (Liftoff Monetize) SDK (com.vungle.ads.internal.ui.view): only the members this project calls.
package com.vungle.ads.internal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view that holds a native ad's main media.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
