package com.velvovik.adapters.google;

import android.view.View;
import android.view.ViewGroup;

import com.velvovik.adapters.applovin.IndexedRunnable;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.sdk.base.TaskDispatcher;
import com.google.android.gms.ads.AdView;
import com.inmobi.ads.InMobiBanner;

/**
 * Kind 0 holds an AdView and kind 1 an InMobiBanner. The kind picks the cast in createView and the
 * cleanup in destroy.
 */
public final class BannerAdapter extends MediationAdBase
    implements BannerAdContent {

    public final ViewGroup view;
    public final int kind;

    public BannerAdapter(AdView view) {
        super();
        this.kind = 0;
        this.view = view;
    }

    public BannerAdapter(InMobiBanner view) {
        super();
        this.kind = 1;
        this.view = view;
    }

    @Override
    final public View createView(BannerAdRequest request, MediationAdListener listener) {
        switch (this.kind) {
            case 0:
                return (AdView) this.view;
            default:
                return (InMobiBanner) this.view;
        }
    }

    @Override
    public void destroy() {
        switch (this.kind) {
            case 0:
                super.destroy();

                // AdView cleanup is posted through TaskDispatcher instead of running inline. The
                // other kind gets only the base destroy.
                TaskDispatcher.post(new IndexedRunnable(this, 5));
                break;
            default:
                super.destroy();

        }
    }
}
