package com.velvovik.internal.main;

import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.LoadQueue;
import com.velvovik.internal.mediation.ManagerConfig;
import com.velvovik.mediation.core.MediationAdapter;

import java.util.ArrayList;

/**
 * The SDK's own mediation (network id 33) for one manager. Ads of the manager load through it,
 * one load queue per format index.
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

    public MainAdAdapter(String casId) {
        this.casId = casId;
        registry = new MediationRegistry(casId);
        config = new AdapterConfig(33);
    }

    /**
     * True once the remote configuration is applied.
     */
    public boolean isInitialized() {
        return registry.config != null;
    }

    @Override
    public String getLogTag() {
        return "Main";
    }
}
