/*
 * Builds OpenRTB-style bid request JSON for one ad network by overriding BidSource hooks. The
 * constructor resolves the endpoint, token and adx id from AdapterConfig. Each write* method then
 * adds network fields to the JSON section it is handed. createRequest adds a Token header and an
 * optional routing header to the request built from the finished content, and notifyLoss remaps
 * one loss code before delegating. Shared state is the final fields set at construction, the
 * inherited loader and buyerUid, and the global consent and app info read from Logger when each
 * section is written.
 */
package com.velvovik.internal.bidding.source;

import com.velvovik.internal.JsonHelper;
import com.velvovik.internal.JsonWriter;
import com.velvovik.internal.bidding.BidSource;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.UnitInfo;
import com.velvovik.internal.services.AppInfo;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.NativeAdRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

import unnamed.ConsentInfo;
import unnamed.RequestBuilder;
import unnamed.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RegexMatch;

public final class PangleBidSource extends BidSource {

    /**
     * Application id from the adapter settings; written as app.ext.networkids.appid and as the
     * site id, and both are skipped when it is null.
     */
    public final String appId;
    /**
     * Value of the "token" setting converted with toString, or null when unset; createRequest
     * sends it in the Token header.
     */
    public final String token;
    /**
     * Adx id written in the source section; never 0 after construction, because 0 triggers the
     * default below.
     */
    public final int adxId;

    /**
     * Settings must be read here rather than lazily, since every write method relies on these
     * final fields.
     */
    public PangleBidSource(UnitInfo unit, NativeAdLoader2 loader, AdapterConfig settings) {
        super(unit, loader, resolveEndpoint(settings), 5);

        appId = settings.appId;
        Object tokenParameter = settings.getParameter("token");
        token = tokenParameter != null ? tokenParameter.toString() : null;

        // getInt returns the 0 default when the key is absent, so a configured 0 cannot be told
        // apart from a missing value and also takes the fallback.
        int configId = settings.getInt(0, "pag_adx_id");
        if (configId == 0) {
            // Fall back to the default adx id and remember it in the loader settings
            loader.putExtra(296, "pag_adx_id");
            configId = 296;
        }
        adxId = configId;
    }

    /**
     * Static because it runs inside the super(...) argument list, before instance fields exist; a
     * present "endpoint" setting overrides the built-in URL.
     */
    private static String resolveEndpoint(AdapterConfig settings) {
        Object parameter = settings.getParameter("endpoint");
        String endpoint = parameter != null ? parameter.toString() : null;
        if (endpoint == null) {
            endpoint = "https://api-access-lb-med-sg.pangle.io/api/ad/union/s2s_bidding/get_ads/";
        }
        return endpoint;
    }

    @Override
    public final RequestBuilder createRequest(@NotNull String content) {
        // The base request is built first for the serialized content, then headers are added;
        // Token is always sent, using a fixed literal when no token is configured.
        RequestBuilder request = super.createRequest(content);
        String tokenValue = token;
        if (tokenValue == null) {
            tokenValue = "YOUR_PANGLE_TOKEN";
        }
        request.addHeader("Token", tokenValue);

        // The buyer uid carries the target region used to route the request
        Pattern keyPattern = Pattern.compile("\"target_region\"\\s*:\\s*\"(.*?)\"");
        // A null buyer uid is matched as an empty string, which never matches, so no routing
        // header is added in that case.
        String uid = buyerUid != null ? buyerUid : "";
        Matcher matcher = keyPattern.matcher(uid);
        String regionValue = null;
        RegexMatch regionMatch = matcher.find(0) ? new RegexMatch(matcher, uid) : null;
        if (regionMatch != null) {
            regionValue = CollectionUtils.getOrNull(1, regionMatch.groups());
        }
        // The routing header is added only when the pattern matched and the captured group is
        // present; otherwise the request carries just the Token header added here.
        if (regionValue != null) {
            request.addHeader("x-pangle-target-idc", regionValue);
        }
        return request;
    }

    @Override
    public final void writeApp(@NotNull JsonWriter writer) {
        super.writeApp(writer);
        writer.key("ext");
        writer.open(3, "{");

        // Native ad types keep 1; other types go through toAdTypeCode, e.g. code 2 becomes 7 and
        // code 4 becomes 5, and any unlisted code sends 0.
        int adTypeId = 1;
        if (!JsonHelper.isNative(loader.adType)) {
            switch (JsonHelper.toAdTypeCode(loader.adType)) {
                case 1:
                    adTypeId = 8;
                    break;
                case 2:
                    adTypeId = 7;
                    break;
                case 3:
                    adTypeId = 3;
                    break;
                case 4:
                    adTypeId = 5;
                    break;
                default:
                    adTypeId = 0;
                    break;
            }
        }
        writer.key("adtype");
        writer.intValue(adTypeId);

        // networkids is nested inside ext, so the two closes below end networkids first and then
        // ext, and the displaymanager fields land at the app level.
        writer.key("networkids");
        writer.open(3, "{");
        if (appId != null) {
            writer.key("appid");
            writer.stringValue(appId);
        }
        if (loader.unitId != null) {
            writer.key("placementid");
            writer.stringValue(loader.unitId);
        }
        writer.close(3, 5, "}");
        writer.close(3, 5, "}");

        writer.key("displaymanager");
        writer.stringValue("casai_mediation");

        writer.key("displaymanagerver");
        writer.stringValue("4.8.3");
    }

    @Override
    public final void writeImp(@NotNull JsonWriter writer) {
        int[] battr;
        writer.key("instl");
        writer.intValue(1);

        // Read once so the banner, its single format entry and the video object all receive the
        // same variant of the format fields.
        boolean extended = BidSource.isExtended();
        writer.key("banner");
        writer.open(3, "{");

        battr = new int[]{1, 2, 5, 8, 9, 14, 17};
        writer.key("battr");
        writer.open(1, "[");
        for (int value : battr) {
            writer.intValue(value);
        }
        writer.close(1, 2, "]");

        // btype is sent as an empty array rather than omitted.
        battr = new int[]{};
        writer.key("btype");
        writer.open(1, "[");
        for (int value : battr) {
            writer.intValue(value);
        }
        writer.close(1, 2, "]");

        writer.key("pos");
        writer.intValue(7);

        BidSource.writeFormatFields(extended, writer);

        writer.key("format");
        writer.open(1, "[");
        writer.open(3, "{");

        BidSource.writeFormatFields(extended, writer);

        writer.close(3, 5, "}");
        writer.close(1, 2, "]");
        writer.close(3, 5, "}");

        writer.key("video");
        writer.open(3, "{");

        // Video accepts these four MIME types with durations from 5 to 60, a single companion type
        // and the same battr list as the banner.
        String[] mimes = new String[]{"video/mp4", "video/3gpp", "video/3gpp2", "video/x-m4v"};
        writer.key("mimes");
        writer.open(1, "[");
        for (String value : mimes) {
            writer.stringValue(value);
        }
        writer.close(1, 2, "]");

        JsonHelper.writeIntFields(writer, "minduration", 5, "maxduration", 60);

        BidSource.writeFormatFields(extended, writer);

        int[] companionTypes = new int[]{1};
        writer.key("companiontype");
        writer.open(1, "[");
        for (int value : companionTypes) {
            writer.intValue(value);
        }
        writer.close(1, 2, "]");

        battr = new int[]{1, 2, 5, 8, 9, 14, 17};
        writer.key("battr");
        writer.open(1, "[");
        for (int value : battr) {
            writer.intValue(value);
        }
        writer.close(1, 2, "]");

        JsonHelper.writeIntFields(writer, "pos", 7, "placement", 5);

        JsonHelper.writeIntFields(writer, "plcmt", 3, "linearity", 1);

        writer.key("startdelay");
        writer.intValue(0);

        int[] playbackmethod = new int[]{1};
        writer.key("playbackmethod");
        writer.open(1, "[");
        for (int value : playbackmethod) {
            writer.intValue(value);
        }
        writer.close(1, 2, "]");
        // Skip settings (skipmin 1, skipafter 5) are written for every ad type except 6.
        if (loader.adType != 6) {
            JsonHelper.writeIntFields(writer, "skipmin", 1, "skipafter", 5);
        }
        writer.close(3, 5, "}");
    }

    @Override
    public final void writeRegs(@NotNull JsonWriter writer) {
        // ccpa is 1 only when do-not-sell is exactly TRUE; FALSE and an unknown null value both
        // send 0.
        int ccpaValue = Intrinsics.areEqual(Logger.consent.getDoNotSell(), Boolean.TRUE) ? 1 : 0;
        writer.key("ccpa");
        writer.intValue(ccpaValue);
    }

    @Override
    public final void writeSource(@NotNull JsonWriter writer) {
        super.writeSource(writer);
        // The adx name and the configured adxId are appended after the base source fields.
        writer.key("adx");
        writer.stringValue("CLEARINVEST-SDK");

        writer.key("adx_id");
        writer.intValue(adxId);
    }

    @Override
    public final void writeUser(@NotNull JsonWriter writer) {
        super.writeUser(writer);
        // buyeruid is omitted when the inherited buyer uid is null.
        if (buyerUid != null) {
            writer.key("buyeruid");
            writer.stringValue(buyerUid);
        }
        writer.key("ext");
        writer.open(3, "{");
        ConsentInfo consent = Logger.consent;
        // Consent is written only when its status is defined, as the string "1" for TRUE and "0"
        // otherwise; an undefined status leaves user.ext as an empty object.
        if (consent.isDefined()) {
            String value = Intrinsics.areEqual(consent.getUserConsent(), Boolean.TRUE) ? "1" : "0";
            writer.key("consent");
            writer.stringValue(value);
        }
        writer.close(3, 5, "}");
    }

    @Override
    public final void writeSite(@NotNull JsonWriter writer) {
        super.writeSite(writer);

        if (appId != null) {
            writer.key("id");
            writer.stringValue(appId);
        }
        writer.key("publisher");
        writer.open(3, "{");

        // Publisher id and name come from the global app info, each skipped when null.
        AppInfo info = Logger.appInfo;
        String data = info.id;
        if (data != null) {
            writer.key("id");
            writer.stringValue(data);
        }
        data = info.appName;
        if (data != null) {
            writer.key("name");
            writer.stringValue(data);
        }
        writer.close(3, 5, "}");
    }

    @Override
    public final void writeBanner(@NotNull BannerAdRequest format, @NotNull JsonWriter writer) {
        // Base banner fields are written directly in the banner and again as the first entry of
        // the format array.
        super.writeBanner(format, writer);

        writer.key("format");
        writer.open(1, "[");
        writer.open(3, "{");
        super.writeBanner(format, writer);
        writer.close(3, 5, "}");

        // The cast assumes every banner request reaching here is a BannerContentRequest; any other
        // type throws ClassCastException.
        BannerContentRequest banner = (BannerContentRequest) format;
        // Adaptive or inline sizes add two more format entries: a fixed 300 by 50 one and the
        // banner's own size, e.g. width 320 and height 100 gives w 320, h 100.
        if (banner.size.isAdaptive() || banner.size.isInline()) {
            JsonHelper.writeObjectField(writer, 3, "{", "w", 300);
            writer.key("h");
            writer.intValue(50);
            writer.close(3, 5, "}");

            writer.open(3, "{");
            writer.key("w");
            writer.intValue(banner.size.width);
            writer.key("h");
            writer.intValue(banner.size.height);
            writer.close(3, 5, "}");
        }
        writer.close(1, 2, "]");

        int[] battr;
        writer.key("pos");
        writer.intValue(1);

        battr = new int[]{1, 2, 5, 8, 9, 14, 17};
        writer.key("battr");
        writer.open(1, "[");
        for (int value : battr) {
            writer.intValue(value);
        }
        writer.close(1, 2, "]");

        battr = new int[]{};
        writer.key("btype");
        writer.open(1, "[");
        for (int value : battr) {
            writer.intValue(value);
        }
        writer.close(1, 2, "]");
    }

    @Override
    public final void writeNative(@NotNull NativeAdRequest format, @NotNull JsonWriter writer) {
        // The native request is a fixed string for a 320 by 50 asset and does not use format;
        // battr is sent empty.
        writer.key("native");
        writer.open(3, "{");
        writer.key("ver");
        writer.stringValue("pangle");

        writer.key("request");
        writer.stringValue("{\"assetType\":3,\"w\":320,\"h\":50}");

        writer.key("battr");
        writer.open(1, "[");
        int[] battr = new int[]{};
        for (int value : battr) {
            writer.intValue(value);
        }
        writer.close(1, 2, "]");
        writer.close(3, 5, "}");
    }

    @Override
    public final void notifyLoss(double price, int reason, int winner) {
        // Loss reason 103 is reported to the base class as 102. All other codes pass through
        // unchanged.
        int normCode = reason == 103 ? 102 : reason;
        super.notifyLoss(price, normCode, winner);
    }
}
