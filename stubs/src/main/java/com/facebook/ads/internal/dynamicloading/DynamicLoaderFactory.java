// Stand-in for the Meta Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

/**
 * SDK internal, called only by a merged lambda case (MediaView rebuild): empty member.
 */
public final class DynamicLoaderFactory {
    private DynamicLoaderFactory() {
    }

    public static DynamicLoader makeLoader(Context context) {
        return null;
    }
}
