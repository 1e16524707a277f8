// Stand-in for the Maticoo SDK (com.zmaticoo.sdk): only the members this project calls.
package com.zmaticoo.sdk.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
