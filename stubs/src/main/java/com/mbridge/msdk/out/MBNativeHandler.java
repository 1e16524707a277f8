// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.MBNativeHandler): only the members this project calls.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads native ads of one unit (answers on the main looper with one sample campaign). A registered
 * ad reports its impression, and a click on a registered view is the user's click.
 */
public class MBNativeHandler {
    final String unitId;
    NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        unitId = (String) properties.get("unit_id");
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("placement_id", placementId);
        map.put("unit_id", unitId);
        return map;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * No ad server is asked here: the answer comes from MBridgeSDK.loadError and, on success, is a
     * single CampaignEx built from the unit id, unlike the SDK, which requests campaigns over the
     * network.
     */
    public void load() {
        MBridgeSDK.MAIN.post(new Runnable() {
            @Override
            public void run() {
                NativeListener.NativeAdListener l = listener;
                if (l == null) return;
                String error = MBridgeSDK.loadError(unitId);
                if (error != null) l.onAdLoadError(error);
                else l.onAdLoaded(Collections.<Campaign>singletonList(new CampaignEx(unitId)), 0);
            }
        });
    }

    public String getCreativeIdWithUnitId() {
        return "creative_" + unitId;
    }

    public void registerView(View view, List<View> clickableViews, final Campaign campaign) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClick(campaign);
            }
        };
        for (View clickable : clickableViews) clickable.setOnClickListener(click);
        if (listener != null) listener.onLoggingImpression(0);
    }

    public void unregisterView(View view, List<View> clickableViews, Campaign campaign) {
        for (View clickable : clickableViews) clickable.setOnClickListener(null);
    }

    public void release() {
        listener = null;
    }
}
