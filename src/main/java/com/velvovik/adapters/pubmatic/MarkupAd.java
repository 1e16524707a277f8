package com.velvovik.adapters.pubmatic;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.MediationAdBase;

/**
 * A won bid's HTML markup, shown full screen in a web view over the current activity.
 */
public final class MarkupAd extends MediationAdBase implements FullscreenAdContent {
    public final String markup;

    public MarkupAd(String markup) {
        this.markup = markup;
    }

    @Override
    public void show(final MediationAdListener listener) {
        Activity activity = listener.getActivity(this);
        if (activity == null) return;
        WebView view = new WebView(activity);
        view.loadDataWithBaseURL(null, markup, "text/html", "UTF-8", null);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdClosed(MarkupAd.this);
            }
        });
        dialog.show();
        listener.onAdShowed(this);
        listener.onAdImpression(this);
    }
}
