package com.velvovik.internal.content;

import android.graphics.Rect;
import android.view.View;

import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.sdk.base.TaskDispatcher;

import java.lang.ref.WeakReference;

/**
 * Watches the view of an ad (a native ad, or a banner whose network reports no impression) and
 * tracks the impression once, the first time the view is shown on screen. It checks every second
 * until then, and stops when the view is gone or the ad is destroyed.
 */
public final class ViewabilityTracker implements Runnable {
    public final WeakReference<View> viewRef;
    public final MediationAdBase ad;
    public boolean tracked;

    public ViewabilityTracker(View view, MediationAdBase ad) {
        this.viewRef = new WeakReference<>(view);
        this.ad = ad;
        TaskDispatcher.post(this);
    }

    @Override
    public void run() {
        View view = viewRef.get();
        if (tracked || view == null || ad.isExpired()) return;
        if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            tracked = true;
            ad.trackImpression(view);
            return;
        }
        TaskDispatcher.schedule(1000, this);
    }
}
