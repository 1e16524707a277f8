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
        int kind = this.kind;
        Object target = this.target;
        Object arg = this.arg;
        switch (kind) {
            case 0:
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
                com.velvovik.adapters.google.wrapper.d wrapper = (com.velvovik.adapters.google.wrapper.d) target;
                MediationAdCallback openedCallback = (MediationAdCallback) arg;
                if (wrapper.b_3 == 6 && openedCallback instanceof MediationRewardedAdCallback) {
                    ((MediationRewardedAdCallback) openedCallback).onVideoStart();
                }
                openedCallback.onAdOpened();
                return;
            case 13:
                MediationAdCallback mediationAdCallback = (MediationAdCallback) target;
                AdError adError = (AdError) arg;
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
                com.velvovik.internal.mediation.a mediation = (com.velvovik.internal.mediation.a) target;
                mediation.f(((com.velvovik.internal.mediation.h) arg).c.l);
                mediation.b();
                return;
            case 15:
                com.velvovik.internal.content.screen.d screenAd = (com.velvovik.internal.content.screen.d) target;
                com.velvovik.internal.content.e shownImpression = (com.velvovik.internal.content.e) arg;
                try {
                    ContentCallback contentCallback = screenAd.W();
                    if (contentCallback != null) {
                        com.velvovik.plugin.unity.c.a(contentCallback, 3, new CASBridgeImpression(shownImpression), 0);
                    }
                    com.velvovik.internal.content.screen.e screenContent = (com.velvovik.internal.content.screen.e) screenAd.c_3;
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    com.velvovik.internal.services.m.s(6, screenAd, "On Ad Shown " + Log.getStackTraceString(e));
                }
                return;
            case 16:
                ((com.velvovik.internal.content.screen.d) target).Y((com.velvovik.mediation.core.a) arg);
                return;
            case 17:
                com.velvovik.internal.content.nativead.d nativeLoader = (com.velvovik.internal.content.nativead.d) target;
                com.velvovik.mediation.core.e nativeRequest = (com.velvovik.mediation.core.e) arg;
                try {
                    if (nativeLoader.n.length() > 0) {
                        ((com.velvovik.mediation.core.f) nativeRequest).M(nativeLoader);
                    }
                } catch (ActivityNotFoundException e) {
                    nativeLoader.M(new MediationError(0, "Required context (Activity) not found"));
                } catch (Throwable e) {
                    nativeLoader.M(new com.velvovik.internal.content.g("Loader UI exception", e));
                }
                return;
            case 18:
                ValueHolder holder = (ValueHolder) target;
                com.velvovik.internal.content.h loadHandler = (com.velvovik.internal.content.h) arg;
                String mainKey = com.velvovik.internal.main.g.a;
                MainAdAdapter adapter = com.velvovik.internal.main.g.a(((com.velvovik.internal.content.o) holder.value).c_3.d);
                loadHandler.k((com.velvovik.internal.content.o) holder.value, adapter);
                return;
            case 19:
                com.velvovik.internal.content.o baseContentAd = (com.velvovik.internal.content.o) target;
                MediationError mediationError = (MediationError) arg;
                baseContentAd.j = 5;
                try {
                    baseContentAd.f(mediationError);
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    String stackTraceString = Log.getStackTraceString(e);
                    com.velvovik.internal.services.m.s(6, baseContentAd, "On Ad Failed ".concat(stackTraceString));
                }
                // reset the state only if the failure handler did not move it on
                if (baseContentAd.j == 5) {
                    baseContentAd.j = 0;
                }
                return;
            case 20:
                com.velvovik.internal.content.o contentAd = (com.velvovik.internal.content.o) target;
                com.velvovik.internal.content.e impression = (com.velvovik.internal.content.e) arg;
                try {
                    contentAd.L(impression);
                    return;
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    String stackTraceString2 = Log.getStackTraceString(e);
                    com.velvovik.internal.services.m.s(6, contentAd, "On Ad Impression ".concat(stackTraceString2));
                    return;
                }
            case 21:
                ((com.velvovik.internal.integration.f) target).a((com.velvovik.internal.integration.e) arg);
                return;
            case 22:
                com.velvovik.internal.content.nativead.d nativeContent = (com.velvovik.internal.content.nativead.d) target;
                com.velvovik.mediation.core.j nativeAd = (com.velvovik.mediation.core.j) arg;
                nativeContent.l0(new com.velvovik.internal.integration.j(nativeAd), null);
                return;
            case 23:
                ((com.velvovik.internal.services.b) target).f((com.velvovik.mediation.core.a) arg);
                return;
            case 24:
                com.velvovik.internal.services.c imageLoader = (com.velvovik.internal.services.c) target;
                Bitmap bitmap = (Bitmap) arg;
                if (bitmap != null) {
                    ImageView imageView = (ImageView) imageLoader.b_3.get();
                    // only the loader that tagged the view may set its image
                    if (imageView != null && imageView.getTag(R.id.cas_image_loader_call_tag) == imageLoader) {
                        imageView.setImageBitmap(bitmap);
                        imageView.setTag(R.id.cas_image_loader_call_tag, null);
                        return;
                    }
                    return;
                }
                return;
            case 25:
                com.velvovik.internal.services.c fileLoader = (com.velvovik.internal.services.c) target;
                Uri uri = (Uri) arg;
                Bitmap loadedBitmap = null;
                try {
                    InputStream openInputStream = com.velvovik.internal.services.m.e.n().getApplicationContext().getContentResolver().openInputStream(uri);
                    if (openInputStream != null) {
                        Bitmap decoded;
                        try {
                            decoded = BitmapFactory.decodeStream(openInputStream);
                        } catch (Throwable e) {
                            StreamUtils.closeFinally(openInputStream, e);
                            throw e;
                        }
                        openInputStream.close();
                        loadedBitmap = decoded;
                    }
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    String stackTraceString3 = Log.getStackTraceString(e);
                    com.velvovik.internal.services.m.s(6, fileLoader, "Failed load file ".concat(stackTraceString3));
                }
                fileLoader.b(loadedBitmap);
                return;
            case 26:
                com.velvovik.internal.services.w.p((com.velvovik.internal.services.w) target, (Application) arg);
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
