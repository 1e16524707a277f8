package com.velvovik.internal.main;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.mediation.UnitInfo;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Remote configuration of one manager: its units and their prices per format.
 */
public class MediationConfig {
    public String casId;
    /**
     * All units of the manager.
     */
    public UnitInfo[] units = new UnitInfo[0];
    /**
     * Per format index, per unit (same order as units): the unit's price, or 0 when the unit does
     * not serve the format.
     */
    public float[][] predefinedPrices = new float[7][];
    /**
     * Per format index: the unit configured for the format, or null.
     */
    public UnitInfo[] formatUnits = new UnitInfo[7];
    /**
     * Minimum seconds between interstitials, 0 when not set.
     */
    public int interstitialInterval;

    /**
     * The unit's price for the format, or 0 when the unit is not in the configuration.
     */
    public float priceOf(int adType, UnitInfo unit) {
        for (int i = 0; i < units.length; i++) {
            if (units[i] == unit) return predefinedPrices[AdFormats.indexOf(adType)][i];
        }
        return 0.0F;
    }

    /**
     * Reads the units of the configuration file (format in README.md): one list per format, named
     * by the format's name in lower case ("interstitial", "rewarded", "banner", ...). An entry is
     * one unit: "network" (id), "id" (the unit id; empty or absent means none), "weight" (the
     * unit's price for the format; the unit serves the format when it is above 0; default 1) and
     * "label" (the unit's source; "Core..." marks a unit that the ad instance loads itself before
     * the waterfall; default "Waterfall"). Units keep the order of the file.
     */
    public static MediationConfig parse(String casId, JSONObject json) throws JSONException {
        MediationConfig config = new MediationConfig();
        config.casId = casId;
        config.interstitialInterval = json.optInt("interstitialInterval", 0);
        ArrayList<UnitInfo> units = new ArrayList<>();
        ArrayList<float[]> prices = new ArrayList<>();
        for (int format = 1; format <= 7; format++) {
            JSONArray list = json.optJSONArray(AdFormats.getName(format).toLowerCase(Locale.US));
            if (list == null) continue;
            int index = AdFormats.indexOf(format);
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                int networkId = entry.getInt("network");
                UnitInfo unit = new UnitInfo(t1.network(networkId), entry.optString("label", "Waterfall"), 0);
                String id = entry.optString("id", "");
                if (id.length() > 0) {
                    // The keys that the request reads the unit id from (NativeAdLoader2.resolveUnitId)
                    unit.putExtra(id, AdFormats.getKey(format) + "_id");
                    if (format == 4) unit.putExtra(id, "banner_idmrec");
                }
                float[] unitPrices = new float[7];
                unitPrices[index] = (float) entry.optDouble("weight", 1.0);
                if (config.formatUnits[index] == null) config.formatUnits[index] = unit;
                units.add(unit);
                prices.add(unitPrices);
            }
        }
        config.units = units.toArray(new UnitInfo[0]);
        for (int index = 0; index < 7; index++) {
            float[] column = new float[units.size()];
            for (int i = 0; i < column.length; i++) column[i] = prices.get(i)[index];
            config.predefinedPrices[index] = column;
        }
        return config;
    }
}
