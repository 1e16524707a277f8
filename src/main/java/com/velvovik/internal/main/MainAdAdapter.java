package com.velvovik.internal.main;

import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.LoadQueue;
import com.velvovik.internal.content.PendingContent;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.ManagerConfig;
import com.velvovik.internal.mediation.MediationFlow;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.AppOpenAdRequest;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.NativeAdRequest;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.velvovik.plugin.unity.PluginCallback;

import java.util.ArrayList;

/**
 * The SDK's own mediation (network id 33) for one manager. Ads of the manager load through it,
 * one load queue per format index. Its initialization ends when the configuration is applied
 * (ConfigLoader, the pending content that the SDK initialization starts); requests wait for it
 * in its settings. A load runs a MediationFlow over the format's units.
 */
public class MainAdAdapter extends MediationAdapter {
    public final String casId;
    public final LoadQueue[] loadQueues = new LoadQueue[7];
    public final MediationRegistry registry;
    /**
     * Set once the SDK initialization started; null before.
     */
    public Object initializer;
    public ManagerConfig managerConfig;
    /**
     * Plugin callbacks waiting for the initialization.
     */
    public ArrayList initCallbacks;
    /**
     * Why no configuration was found when the initialization ended, or null.
     */
    public String initError;

    public MainAdAdapter(String casId) {
        this.casId = casId;
        registry = new MediationRegistry(casId);
        config = new AdapterConfig(33);
        // Nothing to start here: the requests wait until ConfigLoader ends the initialization.
        config.initTask = new Runnable() {
            @Override
            public void run() {
            }
        };
        config.pendingContents.put(casId, new PendingContent(new ConfigLoader(this)));
    }

    /**
     * True once the remote configuration is applied.
     */
    public boolean isInitialized() {
        return registry.config != null;
    }

    /**
     * Once the initialization has ended, calls each waiting plugin callback once with its outcome.
     */
    public void callInitCallbacks() {
        ArrayList callbacks = initCallbacks;
        if (callbacks == null || !isInitialized()) return;
        initCallbacks = null;
        for (Object callback : callbacks) ((PluginCallback) callback).onInitialized(initError);
    }

    @Override
    public String getLogTag() {
        return "Main";
    }

    public AdLoadHandler loadFlow(Object request) {
        return new MediationFlow(registry.config, (NativeAdLoader2) request);
    }

    @Override
    public AdLoadHandler loadAd(BannerAdRequest request) {
        return loadFlow(request);
    }

    @Override
    public AdLoadHandler loadAd(InterstitialAdRequest request) {
        return loadFlow(request);
    }

    @Override
    public AdLoadHandler loadAd(RewardedAdRequest request) {
        return loadFlow(request);
    }

    @Override
    public AdLoadHandler loadAd(AppOpenAdRequest request) {
        return loadFlow(request);
    }

    @Override
    public AdLoadHandler loadAd(NativeAdRequest request) {
        return loadFlow(request);
    }
}
