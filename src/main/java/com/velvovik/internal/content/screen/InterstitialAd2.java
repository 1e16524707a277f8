/*
 * An interstitial screen ad (type 5) that keeps a minimum interval between a dismissal and the
 * next show. The interval comes from the remote config when it is set, otherwise from
 * RequestSettings.
 */
package com.velvovik.internal.content.screen;

import android.content.Context;
import android.util.Log;

import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.MediationAd;

import unnamed.RequestSettings;

public final class InterstitialAd2 extends ScreenAd {
    public final int defaultInterval = -1;
    /**
     * Set by selectLoader from an initialized adapter's config. Any value above -1 overrides the
     * local interval, and 0 turns the interval off.
     */
    public int remoteInterval = -1;

    public InterstitialAd2(Context context, String managerID) {
        super(context, managerID, 5);
    }

    @Override
    public final void handleAdClosed(MediationAd ad) {
        // Set before super.handleAdClosed so getCooldownTime counts from this dismissal.
        // lastDismissTime is static and shared by every screen ad.
        lastDismissTime.set(System.currentTimeMillis());
        super.handleAdClosed(ad);
    }

    @Override
    public final int getCooldownTime() {
        int globalCooldown = Logger.getGlobalCooldown();
        // defaultInterval is fixed at -1, so RequestSettings supplies the interval, with negative
        // values clamped to 0.
        int cooldown = remoteInterval > -1 ? remoteInterval :
                defaultInterval == -1 ? Math.max(RequestSettings.INSTANCE.interstitialInterval, 0) : defaultInterval;

        if (cooldown <= 0) return globalCooldown;

        // Remaining milliseconds. With a 30 s interval and a dismissal 20 s ago, diff is 10000,
        // which is returned unless the global cooldown is larger.
        long diff = lastDismissTime.get() + cooldown * 1000L - System.currentTimeMillis();
        return diff > 0 ? Math.max(globalCooldown, (int) diff) : globalCooldown;
    }

    @Override
    public final void selectLoader(MainAdAdapter adapter) {
        super.selectLoader(adapter);
        if (adapter.isInitialized() && (remoteInterval = adapter.registry.config.interstitialInterval) > 0) {
            Logger.log(Log.DEBUG, this, "Min interval locked to " + remoteInterval + " by remote configuration");
        }
    }
}
