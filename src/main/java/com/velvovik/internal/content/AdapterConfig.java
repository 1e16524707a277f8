package com.velvovik.internal.content;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.UnitInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Settings of one network's adapter: its remote settings (the extras), the network id and the
 * adapter initialization state. Requests that arrive before the adapter is initialized wait here
 * and continue with collectSignals() once it is.
 */
public class AdapterConfig extends ExtrasBundle {
    public int networkId;
    /**
     * The network's app id (setting "appId"), or null.
     */
    public String appId;
    public UnitInfo unitInfo;
    /**
     * 0 not started, 1 initializing, 2 initialized.
     */
    public int initState;
    public ArrayList<NativeAdLoader2> waitingRequests;
    /**
     * The adapter's own initialization, or null when it needs none.
     */
    public Runnable initTask;
    /**
     * Bit per format index of the formats in use.
     */
    public int usedFormats;
    public final HashMap<String, PendingContent> pendingContents = new HashMap<>();

    public AdapterConfig(int networkId) {
        this.networkId = networkId;
    }

    /**
     * Queues the request for the adapter initialization. Returns this config when the caller must
     * start the initialization (startInit), and null when it has started already. An initialized
     * adapter lets the request continue at once.
     */
    public AdapterConfig prepareInit(String casId, NativeAdLoader2 request) {
        synchronized (lock) {
            if (initState != 2) {
                if (waitingRequests == null) waitingRequests = new ArrayList<>();
                waitingRequests.add(request);
                if (initState == 1) return null;
                initState = 1;
                return this;
            }
        }
        request.collectSignals();
        return null;
    }

    /**
     * Starts the adapter initialization: runs initTask when the adapter has its own (it then calls
     * onInitialized() when done); an adapter without one is ready at once.
     */
    public void startInit() {
        Runnable task = initTask;
        if (task != null) task.run();
        else onInitialized();
    }

    /**
     * Ends the initialization and lets every waiting request continue.
     */
    public void onInitialized() {
        ArrayList<NativeAdLoader2> requests;
        synchronized (lock) {
            initState = 2;
            requests = waitingRequests;
            waitingRequests = null;
        }
        if (requests == null) return;
        for (NativeAdLoader2 request : requests) request.collectSignals();
    }

    public void setFormatUsed(int adType, boolean used) {
        int flag = AdFormats.flagOf(adType);
        synchronized (lock) {
            if (used) usedFormats |= flag;
            else usedFormats &= ~flag;
        }
    }

    /**
     * A Boolean, or a text/number read as a flag; null when the setting is absent.
     */
    public Boolean getBooleanOrNull(String key) {
        Object value = getParameter(key);
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).intValue() != 0;
        if (value instanceof String) {
            String text = (String) value;
            if (text.equalsIgnoreCase("true") || text.equals("1")) return Boolean.TRUE;
            if (text.equalsIgnoreCase("false") || text.equals("0")) return Boolean.FALSE;
        }
        return null;
    }

    /**
     * Takes the content that waits for the given key, or returns def.
     */
    public PendingContent findPendingContent(String key, Object def) {
        synchronized (lock) {
            PendingContent content = pendingContents.remove(key);
            return content != null ? content : (PendingContent) def;
        }
    }
}
