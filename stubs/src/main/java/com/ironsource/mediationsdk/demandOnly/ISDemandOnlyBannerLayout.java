// Stand-in for the ironSource mediation SDK (com.ironsource.mediationsdk, demand-only API): only the members this project calls.
package com.ironsource.mediationsdk.demandOnly;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;

/**
 * The banner view is its first child, and destroy() only sets the flag and removes the children.
 */
public class ISDemandOnlyBannerLayout extends FrameLayout {
    public final ISBannerSize size;
    private ISDemandOnlyBannerListener listener;
    private boolean destroyed;

    public ISDemandOnlyBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public void setBannerDemandOnlyListener(ISDemandOnlyBannerListener listener) {
        this.listener = listener;
    }

    public ISDemandOnlyBannerListener getBannerDemandOnlyListener() {
        return listener;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public View getBannerView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
