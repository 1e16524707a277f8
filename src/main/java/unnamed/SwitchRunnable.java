/*
 * Packs many deferred actions into one Runnable. The constructor stores a selector and two untyped
 * objects; run casts them to the types that selector expects and performs that one action. Most
 * kinds forward to a single method on an ad SDK class. Others carry their own logic: reporting ad
 * opens and show failures to mediation callbacks, running content ad load, error and impression
 * handlers, and loading bitmaps into image views. Every branch returns by itself, so one run
 * performs exactly one action.
 */
package unnamed;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ToxicFamilyGames.FPVDroneOperator.R;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.sdk.AppLovinAd;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.plugin.unity.CASBridgeImpression;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.inmobi.ads.InMobiBanner;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

import kotlin.io.CloseableKt;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public SwitchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // A target or arg of the wrong type for the chosen kind throws ClassCastException when run
        // executes. Any kind above 28, or below 0, reaches the default branch.
        switch (kind) {
            case 0:
                // Kinds 0 to 11, and every kind from 26 on, only cast and forward to a single
                // call, so their behaviour is decided entirely by the called method.
                com.mbridge.msdk.config.component.info.provider.subprovider.a.a((com.mbridge.msdk.config.component.info.provider.subprovider.a) target, (com.mbridge.msdk.config.component.info.provider.listener.a) arg);
                return;
            case 1:
                com.applovin.impl.adview.a.a((com.applovin.impl.adview.a) target, (MotionEvent) arg);
                return;
            case 2:
                com.mbridge.msdk.config.manager.a.h((com.mbridge.msdk.config.manager.callback.a) target, (HashMap) arg);
                return;
            case 3:
                com.applovin.impl.adview.a.s((com.applovin.impl.adview.a) target, (WebView) arg);
                return;
            case 4:
                com.applovin.impl.adview.a.o((com.applovin.impl.adview.a) target, (AppLovinAd) arg);
                return;
            case 5:
                com.vungle.ads.internal.session.b.a((File) target, (String) arg);
                return;
            case 6:
                ((com.zmaticoo.sdk.flow.components.video.template.hybrid.b) target).a((com.zmaticoo.sdk.flow.components.video.template.style.model.h) arg);
                return;
            case 7:
                com.applovin.impl.sdk.nativeAd.b.e((com.applovin.impl.sdk.nativeAd.b) target, (AppLovinNativeAdImpl) arg);
                return;
            case 8:
                com.applovin.impl.mediation.b.a((com.applovin.impl.mediation.b) target, (com.applovin.impl.g3) arg);
                return;
            case 9:
                ((com.zmaticoo.sdk.video.exo.b0) target).a((com.zmaticoo.sdk.video.exo.f0) arg);
                return;
            case 10:
                com.applovin.impl.mediation.c.a((com.applovin.impl.mediation.c) target, (com.applovin.impl.g3) arg);
                return;
            case 11:
                com.vungle.ads.internal.platform.c.a((com.vungle.ads.internal.platform.c) target, (PlatformCallback) arg);
                return;
            case 12:
                com.velvovik.adapters.google.wrapper.MediationBridge wrapper = (com.velvovik.adapters.google.wrapper.MediationBridge) target;
                MediationAdCallback openedCallback = (MediationAdCallback) arg;
                // Format 6 with a rewarded callback also reports video start, and it does so
                // before onAdOpened.
                if (wrapper.format == 6 && openedCallback instanceof MediationRewardedAdCallback) {
                    ((MediationRewardedAdCallback) openedCallback).onVideoStart();
                }
                openedCallback.onAdOpened();
                return;
            case 13:
                MediationAdCallback mediationAdCallback = (MediationAdCallback) target;
                AdError adError = (AdError) arg;
                // Only the three full-screen callback types can report a show failure; any other
                // callback type is left untouched and the error is dropped.
                if (mediationAdCallback instanceof MediationAppOpenAdCallback) {
                    ((MediationAppOpenAdCallback) mediationAdCallback).onAdFailedToShow(adError);
                    return;
                } else if (mediationAdCallback instanceof MediationInterstitialAdCallback) {
                    ((MediationInterstitialAdCallback) mediationAdCallback).onAdFailedToShow(adError);
                    return;
                } else if (mediationAdCallback instanceof MediationRewardedAdCallback) {
                    ((MediationRewardedAdCallback) mediationAdCallback).onAdFailedToShow(adError);
                    return;
                } else {
                    return;
                }
            case 14:
                com.velvovik.internal.mediation.MediationFlow mediation = (com.velvovik.internal.mediation.MediationFlow) target;
                // The loader's bidPrice is read when run executes, not when the runnable was
                // created, and reportPrice runs before continueFlow.
                mediation.reportPrice(((com.velvovik.internal.mediation.MediationAgent) arg).loader.bidPrice);
                mediation.continueFlow();
                return;
            case 15:
                com.velvovik.internal.content.screen.ScreenAd screenAd = (com.velvovik.internal.content.screen.ScreenAd) target;
                com.velvovik.internal.content.AdSession shownImpression = (com.velvovik.internal.content.AdSession) arg;
                try {
                    // A missing Unity callback skips the dispatch. AssertionError is rethrown,
                    // while any other Throwable is logged as an error, so no failure except
                    // AssertionError escapes run.
                    UnityAdCallback contentCallback = screenAd.getUnityCallback();
                    if (contentCallback != null) {
                        com.velvovik.plugin.unity.UnityBridge.dispatch(contentCallback, 3, new CASBridgeImpression(shownImpression), 0);
                    }
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    com.velvovik.internal.services.Logger.log(Log.ERROR, screenAd, "On Ad Shown " + Log.getStackTraceString(e));
                }
                return;
            case 16:
                ((com.velvovik.internal.content.screen.ScreenAd) target).onAdShowed((com.velvovik.mediation.core.MediationAd) arg);
                return;
            case 17:
                com.velvovik.internal.content.nativead.NativeAdLoader2 nativeLoader = (com.velvovik.internal.content.nativead.NativeAdLoader2) target;
                com.velvovik.mediation.core.AdLoadHandler loadHandler = (com.velvovik.mediation.core.AdLoadHandler) arg;
                try {
                    // An empty unitId skips loading without any error callback. Because the cast
                    // sits inside the try, a handler that is not a UiThreadLoad ends up as a
                    // ClassCastException reported through onError. ActivityNotFoundException gets
                    // its own message.
                    if (nativeLoader.unitId.length() > 0) {
                        ((com.velvovik.mediation.core.UiThreadLoad) loadHandler).loadOnUiThread(nativeLoader);
                    }
                } catch (ActivityNotFoundException e) {
                    nativeLoader.onError(new MediationError(0, "Required context (Activity) not found"));
                } catch (Throwable e) {
                    nativeLoader.onError(new com.velvovik.internal.content.ExceptionError("Loader UI exception", e));
                }
                return;
            case 18:
                com.velvovik.internal.mediation.ObjectHolder holder = (com.velvovik.internal.mediation.ObjectHolder) target;
                com.velvovik.internal.content.LoadQueue loadQueue = (com.velvovik.internal.content.LoadQueue) arg;
                // The main adapter is looked up by the content's casId when run executes, then
                // queued together with the held ad.
                MainAdAdapter adapter = com.velvovik.internal.main.MainMediation.getMainAdapter(((com.velvovik.internal.content.BaseContentAd) holder.value).adContent.casId);
                loadQueue.enqueue((com.velvovik.internal.content.BaseContentAd) holder.value, adapter);
                return;
            case 19:
                com.velvovik.internal.content.BaseContentAd baseContentAd = (com.velvovik.internal.content.BaseContentAd) target;
                MediationError mediationError = (MediationError) arg;
                // loadMode is set to 5 for the duration of onLoadError. A handler exception other
                // than AssertionError is logged, so the reset check below still runs.
                baseContentAd.loadMode = 5;
                try {
                    baseContentAd.onLoadError(mediationError);
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    com.velvovik.internal.services.Logger.log(Log.ERROR, baseContentAd, "On Ad Failed ".concat(Log.getStackTraceString(e)));
                }
                // reset the state only if the failure handler did not move it on
                if (baseContentAd.loadMode == 5) {
                    // For example, a handler that leaves loadMode at 5 ends with 0, while one that
                    // sets it to 2 keeps 2.
                    baseContentAd.loadMode = 0;
                }
                return;
            case 20:
                com.velvovik.internal.content.BaseContentAd contentAd = (com.velvovik.internal.content.BaseContentAd) target;
                com.velvovik.internal.content.AdSession impression = (com.velvovik.internal.content.AdSession) arg;
                try {
                    // Failures from onAdReady, except AssertionError, are logged and swallowed.
                    contentAd.onAdReady(impression);
                    return;
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    com.velvovik.internal.services.Logger.log(Log.ERROR, contentAd, "On Ad Impression ".concat(Log.getStackTraceString(e)));
                    return;
                }
            case 21:
                ((com.velvovik.internal.integration.IntegrationListener) target).onStepResult((com.velvovik.internal.integration.IntegrationStepResult) arg);
                return;
            case 22:
                com.velvovik.internal.content.nativead.NativeAdLoader2 nativeContent = (com.velvovik.internal.content.nativead.NativeAdLoader2) target;
                com.velvovik.mediation.core.MediationRequest nativeAd = (com.velvovik.mediation.core.MediationRequest) arg;
                // The raw request is wrapped in an IntegrationTestAd before delivery, and null is
                // passed as the second value.
                nativeContent.onContentLoaded(new com.velvovik.internal.integration.IntegrationTestAd(nativeAd), null);
                return;
            case 23:
                ((com.velvovik.internal.services.AdConsumer) target).accept((com.velvovik.mediation.core.MediationAd) arg);
                return;
            case 24:
                com.velvovik.internal.services.ImageLoader imageLoader = (com.velvovik.internal.services.ImageLoader) target;
                Bitmap bitmap = (Bitmap) arg;
                // A null bitmap does nothing, leaving the view's current image and its tag as they
                // are.
                if (bitmap != null) {
                    // viewRef may already be cleared. Because the tag is compared by reference, a
                    // newer loader that retagged the view wins over this older one.
                    ImageView imageView = imageLoader.viewRef.get();
                    // only the loader that tagged the view may set its image
                    if (imageView != null && imageView.getTag(R.id.cas_image_loader_call_tag) == imageLoader) {
                        imageView.setImageBitmap(bitmap);
                        // Clearing the tag ends this loader's claim, so a repeat call with the
                        // same loader finds no match and changes nothing.
                        imageView.setTag(R.id.cas_image_loader_call_tag, null);
                        return;
                    }
                    return;
                }
                return;
            case 25:
                com.velvovik.internal.services.ImageLoader fileLoader = (com.velvovik.internal.services.ImageLoader) target;
                Uri uri = (Uri) arg;
                Bitmap loadedBitmap = null;
                try {
                    // A null stream from the ContentResolver leaves loadedBitmap null.
                    InputStream openInputStream = com.velvovik.internal.services.Logger.INSTANCE.getApplication().getApplicationContext().getContentResolver().openInputStream(uri);
                    if (openInputStream != null) {
                        Bitmap decoded;
                        try {
                            // If decoding throws, closeFinally closes the stream while keeping the
                            // decode error as the one rethrown, and the outer catch then logs it.
                            decoded = BitmapFactory.decodeStream(openInputStream);
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(openInputStream, e);
                            throw e;
                        }
                        openInputStream.close();
                        loadedBitmap = decoded;
                    }
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    com.velvovik.internal.services.Logger.log(Log.ERROR, fileLoader, "Failed load file ".concat(Log.getStackTraceString(e)));
                }
                // Reached with null after a logged failure, an undecodable stream or a null
                // stream, so the loader gets an answer in every case except a rethrown
                // AssertionError.
                fileLoader.setBitmap(loadedBitmap);
                return;
            case 26:
                com.velvovik.internal.services.ApplicationConsumer.accept((com.velvovik.internal.services.ApplicationConsumer) target, (Application) arg);
                return;
            case 27:
                InMobiBanner.a((InMobiBanner) target, (BannerEvent) arg);
                return;
            case 28:
                com.inmobi.media.b70.d((com.inmobi.media.b70) target, (String) arg);
                return;
            default:
                com.inmobi.media.e9.a((com.inmobi.media.n8) target, (com.inmobi.media.e9) arg);
                return;
        }
    }
}
