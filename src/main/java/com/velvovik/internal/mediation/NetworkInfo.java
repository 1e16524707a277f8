package com.velvovik.internal.mediation;

import android.util.Log;

import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.MediationAdapter;

/**
 * One ad network: its id, name, adapter version and adapter.
 */
public class NetworkInfo {
    /**
     * Holder of the static members (read only for its side effect of loading the class).
     */
    public static final Object Companion = new Object();

    /**
     * The network that serves a direct unit id given as CAS ID (set up with the network
     * registry).
     */
    public static NetworkInfo direct;

    public final int networkId;
    public final String name;
    public String version;
    /**
     * The network's adapter when integrated, else null.
     */
    public MediationAdapter adapter;
    /**
     * Class name of the network's adapter (com.velvovik.adapters.&lt;folder&gt;.&lt;Name&gt;Adapter), or
     * null when the SDK knows no adapter of the network or the class is absent.
     */
    public String adapterClass;

    public NetworkInfo(int networkId, String name) {
        this.networkId = networkId;
        this.name = name;
    }

    /**
     * The adapter, or UnavailableAdapter.INSTANCE when the network is not integrated. With create,
     * the adapter is made on first use from its class (public no-arg constructor), with the
     * network's settings when it has none.
     */
    public MediationAdapter getAdapter(boolean create) {
        synchronized (this) {
            String className = adapterClass;
            if (adapter == null && create && className != null) {
                adapterClass = null;
                try {
                    MediationAdapter created = (MediationAdapter) Class.forName(className)
                            .getConstructor().newInstance();
                    if (created.config == null) created.config = new AdapterConfig(networkId);
                    adapter = created;
                } catch (ClassNotFoundException e) {
                    Logger.log(Log.DEBUG, null, name + " adapter not integrated");
                } catch (Throwable e) {
                    Logger.log(Log.ERROR, null, name + " adapter not created: " + e);
                }
            }
        }
        MediationAdapter adapter = this.adapter;
        return adapter != null ? adapter : UnavailableAdapter.INSTANCE;
    }

    public AdapterStatus getStatus(boolean create) {
        return getAdapter(create) == UnavailableAdapter.INSTANCE
                ? AdapterStatus.NOT_INTEGRATED : AdapterStatus.INTEGRATED;
    }

    /**
     * The network's remote settings, or null when the network is not integrated.
     */
    public AdapterConfig getSettings() {
        return getAdapter(false).getConfig();
    }
}
