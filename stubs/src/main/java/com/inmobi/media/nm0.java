// Stand-in for an InMobi SDK internal class: empty members of the signatures this project calls.
package com.inmobi.media;

import android.content.Context;
import com.inmobi.media.core.config.models.AdConfig;

public class nm0 {
    public static void a(AdConfig.WebAssetCacheConfig config, nm0 owner, Context context) {
    }
}
