// Stand-in for the Meta Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.internal.dynamicloading.MediaViewApi;
import com.facebook.ads.internal.dynamicloading.MediaViewConstructorParams;

/**
 * The view that shows the main media of a native ad.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    // SDK internals, used only by a merged lambda case (MediaView rebuild): empty members.
    public MediaViewApi mAdComponentViewApi;
    public MediaViewApi mMediaViewApi;
    public MediaViewConstructorParams mConstructorParams;

    public void attachAdComponentViewApi(MediaViewApi api) {
    }
}
