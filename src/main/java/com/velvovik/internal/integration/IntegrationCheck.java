package com.velvovik.internal.integration;

import android.content.Context;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.mediation.AdapterStatus;
import com.velvovik.internal.mediation.NetworkInfo;

import java.util.ArrayList;

/**
 * The integration check that the integration log (ActionTask kind 2) prints. For each network the
 * SDK knows: whether its adapter class is integrated, whether its SDK is in the app, and its
 * settings from the managers' configurations. The mediation result counts the integrated
 * adapters; it is an error (invalidStatus) when an integrated adapter lacks its SDK.
 */
public final class IntegrationCheck {
    public final IntegrationResult mediationResult;
    public final ArrayList<IntegrationInfo> adapters = new ArrayList<>();

    public IntegrationCheck(Context context, String invalidStatus) {
        int integrated = 0;
        ArrayList<String> withoutSdk = new ArrayList<>();
        // The network ids run below 33, the SDK's own (core) network.
        for (int id = 0; id < 33; id++) {
            if (t1.adapterName(id) == null) continue;
            NetworkInfo network = t1.network(id);
            boolean hasAdapter = network.getStatus(true) == AdapterStatus.INTEGRATED;
            if (hasAdapter) integrated++;
            IntegrationResult adapterResult = hasAdapter ? new IntegrationResult((byte) 1, "Integrated", "")
                    : new IntegrationResult((byte) 5, "Not integrated", "");
            String sdk = sdkClass(id);
            IntegrationResult sdkResult;
            if (sdk == null) {
                sdkResult = new IntegrationResult((byte) 1, "Not needed: the network bids over HTTP", "");
            } else if (isPresent(context, sdk)) {
                sdkResult = new IntegrationResult((byte) 1, "Found", "");
            } else {
                if (hasAdapter) withoutSdk.add(network.name);
                sdkResult = new IntegrationResult((byte) 6, "Not found", "The app lacks " + sdk + ": add the network's SDK to its dependencies");
            }
            AdapterConfig settings = network.getSettings();
            IntegrationResult configResult = settings != null && settings.parameters != null && !settings.parameters.isEmpty()
                    ? new IntegrationResult((byte) 1, "Settings " + settings.parameters.keySet(), "")
                    : new IntegrationResult((byte) 2, "No settings in the configuration", "");
            adapters.add(new IntegrationInfo(network.name, adapterResult, sdkResult, configResult));
        }
        mediationResult = withoutSdk.isEmpty()
                ? new IntegrationResult((byte) 1, integrated + " adapters integrated", "")
                : new IntegrationResult((byte) 6, invalidStatus, "Adapters without their SDK: " + withoutSdk);
    }

    private static boolean isPresent(Context context, String className) {
        try {
            Class.forName(className, false, context.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * A class of the network's SDK, or null for the networks reached over HTTP only.
     */
    private static String sdkClass(int networkId) {
        switch (networkId) {
            case 0:
                return "com.google.android.gms.ads.MobileAds";
            case 1:
                return "com.vungle.ads.VungleAds";
            case 3:
                return "com.unity3d.ads.UnityAds";
            case 4:
                return "com.facebook.ads.AudienceNetworkAds";
            case 5:
                return "com.applovin.sdk.AppLovinSdk";
            case 8:
                return "com.moloco.sdk.publisher.Moloco";
            case 12:
                return "com.mbridge.msdk.MBridgeSDK";
            case 14:
                return "com.ironsource.mediationsdk.IronSource";
            case 17:
                return "sg.bigo.ads.api.BigoAdSdk";
            case 18:
                return "com.ysocorp.ysonetwork.YsoNetwork";
            case 21:
                return "com.maticoo.sdk.MaticooAds";
            case 23:
                return "com.inmobi.sdk.InMobiSdk";
            default:
                return null;
        }
    }
}
