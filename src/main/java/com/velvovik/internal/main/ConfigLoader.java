package com.velvovik.internal.main;

import android.util.Log;

import com.velvovik.internal.content.ExtrasBundle;
import com.velvovik.internal.mediation.UnavailableAdapter;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.LogTagProvider;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.sdk.base.TaskDispatcher;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Loads the configuration of one manager from a data file of the host app: the asset
 * mediation/&lt;CAS ID&gt;.json (format in README.md). Step 0
 * runs on the main thread when the initialization starts it, step 1 reads the file on a worker
 * thread, step 2 applies it on the main thread and ends the main adapter's initialization, which
 * lets the waiting requests continue and calls the plugin's init callbacks.
 */
public final class ConfigLoader implements Runnable, LogTagProvider {
    public final MainAdAdapter adapter;
    public int step;
    public JSONObject json;

    public ConfigLoader(MainAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public String getLogTag() {
        return "Config";
    }

    @Override
    public void run() {
        switch (step) {
            case 0:
                adapter.initializer = this;
                step = 1;
                TaskDispatcher.runInBackground(this);
                return;
            case 1:
                try {
                    json = new JSONObject(readAsset("mediation/" + adapter.casId + ".json"));
                } catch (Exception e) {
                    // A manager without a configuration file initializes with no units (its ads
                    // can still load directly, e.g. DirectAd with a Google ad unit id).
                    adapter.initError = "Configuration of " + adapter.casId + " not loaded: " + e;
                    Logger.log(Log.WARN, this, adapter.initError);
                    json = new JSONObject();
                }
                step = 2;
                TaskDispatcher.post(this);
                return;
            default:
                apply(json);
        }
    }

    /**
     * The units go to the registry, "settings" to the main adapter's settings and "networks" (by
     * network id) to each network adapter's settings.
     */
    public void apply(JSONObject json) {
        MediationConfig config;
        try {
            config = MediationConfig.parse(adapter.casId, json);
            JSONObject networks = json.optJSONObject("networks");
            if (networks != null) {
                Iterator<String> keys = networks.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    MediationAdapter network = t1.network(Integer.parseInt(key)).getAdapter(true);
                    if (network != UnavailableAdapter.INSTANCE) {
                        putAll(network.getConfig(), networks.optJSONObject(key));
                        network.getConfig().appId = networks.optJSONObject(key).optString("appId", null);
                    }
                }
            }
        } catch (Exception e) {
            // As a missing file: the manager initializes with no units, and the plugin's init
            // callbacks get the reason.
            adapter.initError = "Configuration of " + adapter.casId + " not valid: " + e;
            Logger.log(Log.ERROR, this, adapter.initError);
            apply(new JSONObject());
            return;
        }
        putAll(adapter.getConfig(), json.optJSONObject("settings"));
        MediationRegistry registry = adapter.registry;
        synchronized (registry.lock) {
            registry.config = config;
        }
        Logger.log(Log.INFO, this, "Initialized " + adapter.casId + " with " + config.units.length + " units");
        adapter.getConfig().onInitialized();
        adapter.callInitCallbacks();
    }

    private static void putAll(ExtrasBundle target, JSONObject values) {
        if (values == null) return;
        Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.putExtra(values.opt(key), key);
        }
    }

    private static String readAsset(String path) throws Exception {
        InputStream in = Logger.INSTANCE.getContext().getAssets().open(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) > 0) out.write(buffer, 0, count);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
