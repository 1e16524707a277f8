package com.velvovik.adapters.pubmatic;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.MediationAdBase;

/**
 * A won bid's HTML markup, shown full screen in a web view over the current activity. A tap on
 * the view is a click; a rewarded ad rewards the user when it is closed.
 */
public final class MarkupAd extends MediationAdBase implements FullscreenAdContent {
    public final String markup;
    public final boolean rewarded;

    public MarkupAd(String markup, boolean rewarded) {
        this.markup = markup;
        this.rewarded = rewarded;
    }

    @Override
    public void show(final MediationAdListener listener) {
        Activity activity = listener.getActivity(this);
        if (activity == null) return;
        WebView view = new WebView(activity);
        view.loadDataWithBaseURL(null, markup, "text/html", "UTF-8", null);
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) listener.onAdClicked(MarkupAd.this);
            return false;
        });
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (rewarded) listener.onUserEarnedReward(MarkupAd.this);
                listener.onAdClosed(MarkupAd.this);
            }
        });
        dialog.show();
        listener.onAdShowed(this);
        listener.onAdImpression(this);
    }
}
