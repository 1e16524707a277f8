/*
 * Shows a loaded MBridge splash ad inside a full-screen, non-cancelable Dialog that it builds at
 * show time. show checks readiness, wraps an empty RelativeLayout in the dialog and shows it. Only
 * when the dialog's onShow fires does the handler render into that container. Load callbacks
 * settle the pending AppOpenAdRequest once. Show callbacks dismiss the dialog and pass impression,
 * click, close and failure to the current listener. destroy detaches and destroys the handler and
 * dismisses any open dialog.
 */
package com.velvovik.adapters.mintegral;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.velvovik.mediation.core.AppOpenAdRequest;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import unnamed.MediationError;

public final class SplashAd2 extends MediationAdBase implements com.velvovik.mediation.core.AdLoadHandler,
        FullscreenAdContent, MBSplashLoadListener, MBSplashShowListener, DialogInterface.OnShowListener {

    public MBSplashHandler splashHandler;
    public AppOpenAdRequest loadCallback;
    public Dialog dialog;
    public RelativeLayout container;
    /**
     * Passed both to isReady and to show, so both calls target the same placement.
     */
    public String placementId;

    @Override
    public final void show(com.velvovik.mediation.api.MediationAdListener listener) {
        MBSplashHandler handler = this.splashHandler;
        // With no handler or a handler that is not ready, NOT_READY goes to the listener passed
        // in, not to getListener.
        if (handler != null && handler.isReady(placementId)) {
            Context context = listener.getActivity(this);
            // With no activity, show returns silently and no failure is reported.
            if (context == null) {
                return;
            }
            handler.setSplashShowListener(this);
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the back key does not close the dialog. It closes through the
            // dismiss paths in this class.
            dialog.setCancelable(false);
            dialog.setOnShowListener(this);
            // The container is kept in a field because onShow needs it to render the ad.
            RelativeLayout frame = new RelativeLayout(context.getApplicationContext());
            container = frame;
            dialog.setContentView(frame, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.dialog = dialog;
            // Showing happens later; rendering waits for the onShow callback.
            dialog.show();
        } else listener.onAdFailedToShow(MediationError.NOT_READY, this);
    }

    @Override
    public final void destroy() {
        super.destroy();
        container = null;
        MBSplashHandler handler = this.splashHandler;
        if (handler != null) {
            splashHandler = null;
            // The show listener is detached and the field cleared before onDestroy, so a second
            // destroy skips this block.
            handler.setSplashShowListener(null);
            handler.onDestroy();
        }
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.dialog = null;
    }

    @Override
    public void onShowFailed(MBridgeIds mBridgeIds, String message) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // The dialog is closed before the failure is reported, matching the order used in
        // onDismiss.
        this.dialog = null;
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdFailedToShow(w.mintegralError(message), this);
        }
    }

    @Override
    public final void onShowSuccessed(MBridgeIds mBridgeIds) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }

    @Override
    public final void isSupportZoomOut(MBridgeIds mBridgeIds, boolean supported) {
    }

    @Override
    public final void onLoadSuccessed(MBridgeIds mBridgeIds, int requestType) {
        MBSplashHandler handler = this.splashHandler;
        // The creative id is read from the handler if it still exists; after destroy it is null.
        creativeId = handler != null ? handler.getCreativeIdWithUnitId() : null;
        FullscreenAdRequest callback = this.loadCallback;
        if (callback != null) {
            callback.onAdLoaded(this);
        }
        loadCallback = null;
    }

    @Override
    public final void onLoadFailed(MBridgeIds mBridgeIds, String message, int requestType) {
        AppOpenAdRequest callback = this.loadCallback;
        // A failure after the request has been answered, when loadCallback is null, is treated as
        // a show failure: the dialog is dismissed and the listener is told.
        if (callback != null) {
            MediationError error = w.mintegralError(message);
            callback.onError(error);
            loadCallback = null;
        } else onShowFailed(mBridgeIds, message);
    }

    @Override
    public final void onAdTick(MBridgeIds mBridgeIds, long millisLeft) {
    }

    @Override
    public final void onAdClicked(MBridgeIds mBridgeIds) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public final void onZoomOutPlayStart(MBridgeIds mBridgeIds) {
    }

    @Override
    public final void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {
    }

    @Override
    public final void onDismiss(MBridgeIds mBridgeIds, int type) {
        // The dialog is closed before onAdClosed is reported.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.dialog = null;
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClosed(this);
        }
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        try {
            MBSplashHandler handler = this.splashHandler;
            RelativeLayout container = this.container;
            if (handler != null && container != null) {
                // Rendering starts only after the dialog is showing, and the return skips the
                // dismiss below.
                handler.show(container, placementId);
                return;
            }
            // If destroy cleared the handler or container before onShow, the empty dialog is
            // closed and no event is reported.
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
        } catch (Throwable e) {
            // Any exception becomes a show failure with null ids. Through onShowFailed, it also
            // dismisses the dialog.
            onShowFailed(null, e.getLocalizedMessage());
        }
    }
}
