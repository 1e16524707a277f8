// Stand-in for the Google Mobile Ads SDK: only the members this project calls.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public final class QueryInfo {
    private final String query;

    QueryInfo(String query) {
        this.query = query;
    }

    /**
     * Answers on the main looper: the signals when the SDK is initialized, else the error message.
     */
    public static void generate(Context context, final AdFormat format, AdRequest request, final QueryInfoGenerationCallback callback) {
        MobileAds.post(() -> {
            LoadAdError error = MobileAds.checkLoad(format.name());
            if (error != null) callback.onFailure(error.getMessage());
            else callback.onSuccess(new QueryInfo("signals:" + format.name()));
        });
    }

    public String getQuery() {
        return query;
    }
}
