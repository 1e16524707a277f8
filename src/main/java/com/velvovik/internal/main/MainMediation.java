package com.velvovik.internal.main;

import com.velvovik.internal.mediation.NetworkInfo;
import com.velvovik.internal.mediation.UnitInfo;

import java.util.HashMap;

/**
 * The main adapters, one per CAS ID.
 */
public final class MainMediation {
    private MainMediation() {
    }

    /**
     * CAS ID of the first manager created; "" until then.
     */
    public static String name = "";
    /**
     * CAS ID of the last manager that selected a core unit.
     */
    public static String currentCasId;
    public static boolean uniqueMrecDisabled;
    /**
     * The unit of the SDK's own mediation.
     */
    public static final UnitInfo coreUnitInfo = new UnitInfo(new NetworkInfo(33, "Main"), "Core", 0);

    private static final HashMap<String, MainAdAdapter> adapters = new HashMap<>();

    /**
     * The main adapter of the CAS ID, or null when none was created.
     */
    public static MainAdAdapter getMainAdapter(String casId) {
        synchronized (adapters) {
            return adapters.get(casId);
        }
    }

    public static MainAdAdapter getOrCreate(String casId) {
        synchronized (adapters) {
            MainAdAdapter adapter = adapters.get(casId);
            if (adapter == null) {
                adapter = new MainAdAdapter(casId);
                adapters.put(casId, adapter);
                if (name.length() == 0) name = casId;
            }
            return adapter;
        }
    }
}
