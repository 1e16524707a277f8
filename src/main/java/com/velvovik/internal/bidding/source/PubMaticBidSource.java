/*
 * Serializes OpenRTB-style bid requests for a second ad network by overriding BidSource hooks
 * section by section. The constructor resolves the endpoint, a profile id through a three-step
 * lookup, and the publisher id. writeSource later emits the profile id under ext.wrapper. Video
 * and companion blocks use fixed protocol, MIME and API lists, and native requests are built in a
 * separate JsonWriter and embedded as a string value. Session length, impression depth and consent
 * are read from global state on Logger each time a request is written, so they reflect the moment
 * of serialization.
 */
package com.velvovik.internal.bidding.source;

import android.os.SystemClock;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.JsonHelper;
import com.velvovik.internal.JsonWriter;
import com.velvovik.internal.bidding.BidSource;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.UnitInfo;
import com.velvovik.internal.services.Logger;
import com.velvovik.internal.services.SessionInfo;
import com.velvovik.mediation.bidding.BiddingInfo;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.NativeAdRequest;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import org.jetbrains.annotations.NotNull;

import unnamed.ConsentInfo;
import kotlin.jvm.internal.Intrinsics;

public final class PubMaticBidSource extends BidSource {

    /**
     * Profile id sent as ext.wrapper.profileid; it stays 0 when none of the three lookups yields a
     * nonzero value.
     */
    public final int profileId;
    /**
     * Taken from the adapter's app id and written as site.publisher.id only when non-null.
     */
    public final String publisherId;

    public PubMaticBidSource(UnitInfo unit, NativeAdLoader2 loader, AdapterConfig settings) {
        super(unit, loader, resolveEndpoint(settings), 5);

        // Ad type specific profile id, then the loader's common one, then the network's one
        int configId = loader.getInt(0, AdFormats.getKey(loader.adType).concat("_profileid"));
        if (configId == 0) configId = loader.getInt(0, "profileid");
        if (configId == 0) configId = settings.getInt(0, "profileid");
        profileId = configId;

        publisherId = settings.appId;
    }

    /**
     * Static because it runs inside the super(...) argument list; a present "endpoint" setting
     * overrides the built-in URL.
     */
    private static String resolveEndpoint(AdapterConfig settings) {
        Object parameter = settings.getParameter("endpoint");
        String endpoint = parameter != null ? parameter.toString() : null;
        if (endpoint == null) {
            endpoint = "https://ow.pubmatic.com/openrtb/2.5";
        }
        return endpoint;
    }

    @Override
    public final String adjustEndpoint(@NotNull BiddingInfo biddingInfo, @NotNull String endpoint) {
        return endpoint;
    }

    @Override
    public final void writeApp(@NotNull JsonWriter writer) {
        super.writeApp(writer);

        writer.key("clickbrowser");
        writer.intValue(1);

        writer.key("displaymanager");
        writer.stringValue("PubMatic_OpenWrap_SDK");

        // displaymanagerver is written only when getSDKVersion returns non-null; the same lookup
        // feeds omidpv in writeSource.
        String sdkVersion = t1.network(28).getAdapter(true).getSDKVersion();
        if (sdkVersion != null) {
            writer.key("displaymanagerver");
            writer.stringValue(sdkVersion);
        }
        writer.key("ext");
        writer.open(3, "{");
        // gpid is the loader's unit id and is omitted when that id is null.
        if (loader.unitId != null) {
            writer.key("gpid");
            writer.stringValue(loader.unitId);
        }
        // owsdk.ctaoverlay is sent for types that are neither native nor 7, and reward 1 is added
        // only for type 6.
        if (!JsonHelper.isNative(loader.adType) && loader.adType != 7) {
            JsonHelper.writeNamedObject(writer, "owsdk", 3, "{", "ctaoverlay");
            writer.intValue(1);
            writer.close(3, 5, "}");
            if (loader.adType == 6) {
                writer.key("reward");
                writer.intValue(1);
            }
        }
        writer.close(3, 5, "}");

        // For ad type 4 a video object with a 300 by 250 size and one 300 by 250 companion format
        // is added at the app level.
        if (loader.adType == 4) {
            JsonHelper.writeNamedObject(writer, "video", 3, "{", "w");
            writer.intValue(300);
            writer.key("h");
            writer.intValue(250);

            writer.key("protocols");
            writer.open(1, "[");
            int[] protocols = new int[]{2, 3, 5, 6, 7, 8, 11, 12, 13, 14};
            for (int value : protocols) {
                writer.intValue(value);
            }
            writer.close(1, 2, "]");

            writer.key("mimes");
            writer.open(1, "[");
            String[] mimes = new String[]{"video/3gpp", "video/mp4", "video/webm"};
            for (String value : mimes) {
                writer.stringValue(value);
            }
            writer.close(1, 2, "]");

            JsonHelper.writeIntFields(writer, "linearity", 1, "boxingallowed", 1);

            writer.key("delivery");
            writer.open(1, "[");
            protocols = new int[]{2};
            for (int value : protocols) {
                writer.intValue(value);
            }
            writer.close(1, 2, "]");

            writer.key("companiontype");
            writer.open(1, "[");
            protocols = new int[]{1, 2, 3};
            for (int value : protocols) {
                writer.intValue(value);
            }
            writer.close(1, 2, "]");

            JsonHelper.writeIntFields(writer, "placement", 2, "plcmt", 4);

            JsonHelper.writeIntFields(writer, "minbitrate", 250, "maxbitrate", 5000);

            JsonHelper.writeIntFields(writer, "playbackend", 1, "startdelay", 0);

            writer.key("api");
            writer.open(1, "[");
            protocols = new int[]{7};
            for (int value : protocols) {
                writer.intValue(value);
            }
            writer.close(1, 2, "]");

            // The companion array holds one object with a single format entry and vcm 1; the
            // closes below unwind format, companion object, companionad array and video in that
            // order.
            writer.key("companionad");
            writer.open(1, "[");
            writer.open(3, "{");
            writer.key("format");
            writer.open(1, "[");

            JsonHelper.writeObjectField(writer, 3, "{", "w", 300);
            writer.key("h");
            writer.intValue(250);
            writer.close(3, 5, "}");

            writer.close(1, 2, "]");

            writer.key("vcm");
            writer.intValue(1);
            writer.close(3, 5, "}");
            writer.close(1, 2, "]");
            writer.close(3, 5, "}");
        }
    }

    @Override
    public final void writeImp(@NotNull JsonWriter writer) {
        writer.key("instl");
        writer.intValue(1);

        boolean extended = BidSource.isExtended();
        // A banner object with one format entry and APIs 5, 6 and 7 is written only for ad type 5;
        // the video object below is written for every type.
        if (loader.adType == 5) {
            JsonHelper.writeNamedObject(writer, "banner", 3, "{", "pos");
            writer.intValue(7);
            writer.key("format");
            writer.open(1, "[");
            writer.open(3, "{");
            BidSource.writeFormatFields(extended, writer);
            writer.close(3, 5, "}");
            writer.close(1, 2, "]");

            writer.key("api");
            writer.open(1, "[");
            writer.intValue(5);
            writer.intValue(6);
            writer.intValue(7);
            writer.close(1, 2, "]");
            writer.close(3, 5, "}");
        }

        writer.key("video");

        writer.open(3, "{");
        // The video here takes its size from writeFormatFields instead of the fixed 300 by 250
        // used in writeApp.
        BidSource.writeFormatFields(extended, writer);

        writer.key("pos");
        writer.intValue(7);

        writer.key("protocols");
        writer.open(1, "[");
        int[] protocols = new int[]{2, 3, 5, 6, 7, 8, 11, 12, 13, 14};
        for (int value : protocols) {
            writer.intValue(value);
        }
        writer.close(1, 2, "]");

        writer.key("mimes");
        writer.open(1, "[");
        String[] mimes = new String[]{"video/3gpp", "video/mp4", "video/webm"};
        for (String value : mimes) {
            writer.stringValue(value);
        }
        writer.close(1, 2, "]");

        JsonHelper.writeIntFields(writer, "linearity", 1, "boxingallowed", 1);

        writer.key("delivery");
        writer.open(1, "[");
        protocols = new int[]{2};
        for (int value : protocols) {
            writer.intValue(value);
        }
        writer.close(1, 2, "]");

        writer.key("companiontype");
        writer.open(1, "[");
        protocols = new int[]{1, 2, 3};
        for (int value : protocols) {
            writer.intValue(value);
        }
        writer.close(1, 2, "]");

        // This impression video uses placement 5 and plcmt 3, unlike placement 2 and plcmt 4 in
        // writeApp's video block.
        JsonHelper.writeIntFields(writer, "placement", 5, "plcmt", 3);

        JsonHelper.writeIntFields(writer, "minbitrate", 250, "maxbitrate", 5000);

        JsonHelper.writeIntFields(writer, "playbackend", 1, "startdelay", 0);

        writer.key("api");
        writer.open(1, "[");
        int[] apis = new int[]{7};
        for (int value : apis) {
            writer.intValue(value);
        }
        writer.close(1, 2, "]");

        // The companion object has pos 7, a format entry from writeFormatFields, vcm 1 and APIs 5
        // and 6; the closes below unwind api-free companion object, companionad array and video.
        writer.key("companionad");
        writer.open(1, "[");
        JsonHelper.writeObjectField(writer, 3, "{", "pos", 7);
        writer.key("format");
        writer.open(1, "[");
        writer.open(3, "{");
        BidSource.writeFormatFields(extended, writer);
        writer.close(3, 5, "}");
        writer.close(1, 2, "]");

        writer.key("vcm");
        writer.intValue(1);

        writer.key("api");
        writer.open(1, "[");
        int[] companionApis = new int[]{5, 6};
        for (int value : companionApis) {
            writer.intValue(value);
        }
        writer.close(1, 2, "]");
        writer.close(3, 5, "}");
        writer.close(1, 2, "]");
        writer.close(3, 5, "}");
    }

    @Override
    public final void writeSource(@NotNull JsonWriter writer) {
        super.writeSource(writer);
        // Nests an ext object inside source carrying omidpn and, when a version is known, omidpv.
        JsonHelper.writeNamedObject(writer, "source", 3, "{", "ext");
        writer.open(3, "{");
        writer.key("omidpn");
        writer.stringValue("Pubmatic");
        String sdkVersion = t1.network(28).getAdapter(true).getSDKVersion();
        if (sdkVersion != null) {
            writer.key("omidpv");
            writer.stringValue(sdkVersion);
        }
        writer.close(3, 5, "}");
        writer.close(3, 5, "}");

        // A top-level ext.wrapper carries profileid and clientconfig 1; a profileId of 0 is still
        // sent.
        JsonHelper.writeNamedObject(writer, "ext", 3, "{", "wrapper");
        writer.open(3, "{");
        JsonHelper.writeIntFields(writer, "profileid", profileId, "clientconfig", 1);
        writer.close(3, 5, "}");
        writer.close(3, 5, "}");
    }

    @Override
    public final void writeUser(@NotNull JsonWriter writer) {
        super.writeUser(writer);
        writer.key("ext");
        writer.open(3, "{");
        writer.key("impdepth");
        // Impression depth is read from global state when the request is written.
        writer.intValue(Logger.impressionDepth);

        // Session seconds are baseMillis plus time since startTime when it is nonzero, e.g.
        // baseMillis 4000, startTime 10000 and elapsedRealtime 12500 give 6500 ms, sent as 6; no
        // session sends 0.
        long sessionSec = 0L;
        SessionInfo session = Logger.session;
        if (session != null) {
            sessionSec = session.baseMillis;
            if (session.startTime != 0L) {
                sessionSec += SystemClock.elapsedRealtime() - session.startTime;
            }
            // Integer division truncates, so partial seconds are dropped rather than rounded.
            sessionSec /= 1000L;
        }
        writer.key("sessionduration");
        writer.longValue(sessionSec);
        ConsentInfo consent = Logger.consent;
        if (consent.isDefined()) {
            // A stored consent string on userData takes priority; otherwise TRUE maps to "1" and
            // FALSE or null to "0", and nothing is sent while consent is undefined.
            String value = Logger.userData.consentValue;
            if (value == null) {
                value = Intrinsics.areEqual(consent.getUserConsent(), Boolean.TRUE) ? "1" : "0";
            }
            writer.key("consent");
            writer.stringValue(value);
        }
        writer.close(3, 5, "}");
    }

    @Override
    public final void writeSite(@NotNull JsonWriter writer) {
        super.writeSite(writer);
        writer.key("publisher");
        writer.open(3, "{");
        // publisher is always written, but is an empty object when publisherId is null.
        if (publisherId != null) {
            writer.key("id");
            writer.stringValue(publisherId);
        }
        writer.close(3, 5, "}");
    }

    @Override
    public final void writeBanner(@NotNull BannerAdRequest format, @NotNull JsonWriter writer) {
        // The base banner fields are wrapped as the single format entry instead of being written
        // directly on the banner.
        writer.key("format");
        writer.open(1, "[");

        writer.open(3, "{");
        super.writeBanner(format, writer);
        writer.close(3, 5, "}");
        writer.close(1, 2, "]");

        writer.key("api");
        writer.open(1, "[");
        int[] apis = new int[]{5, 6, 7};
        for (int value : apis) {
            writer.intValue(value);
        }
        writer.close(1, 2, "]");
    }

    @Override
    public final void writeNative(@NotNull NativeAdRequest format, @NotNull JsonWriter writer) {
        // The outer native object declares version 1.2 and API 7, then carries the full native
        // request as a string.
        writer.key("native");
        writer.open(3, "{");

        writer.key("ver");
        writer.stringValue("1.2");

        writer.key("api");
        writer.open(1, "[");
        int[] values = new int[]{7};
        for (int value : values) {
            writer.intValue(value);
        }
        writer.close(1, 2, "]");

        // The native request is sent as an embedded JSON string
        JsonWriter nativeWriter = new JsonWriter();

        // Eight optional assets follow with ids 0 to 7: data types 12, 1, 2, 3 and 6, a title of
        // at most 25, and images of types 1 and 3 with minimum sizes 50 by 50 and 284 by 144.
        nativeWriter.open(3, "{");
        nativeWriter.key("ver");
        nativeWriter.stringValue("1.2");

        nativeWriter.key("assets");
        nativeWriter.open(1, "[");

        JsonHelper.writeObjectField(nativeWriter, 3, "{", "id", 0);
        nativeWriter.key("required");
        nativeWriter.intValue(0);

        nativeWriter.key("data");
        JsonHelper.writeObjectField(nativeWriter, 3, "{", "type", 12);
        nativeWriter.close(3, 5, "}");
        nativeWriter.close(3, 5, "}");

        JsonHelper.writeObjectField(nativeWriter, 3, "{", "id", 1);
        nativeWriter.key("required");
        nativeWriter.intValue(0);

        nativeWriter.key("data");
        JsonHelper.writeObjectField(nativeWriter, 3, "{", "type", 1);
        nativeWriter.close(3, 5, "}");
        nativeWriter.close(3, 5, "}");

        JsonHelper.writeObjectField(nativeWriter, 3, "{", "id", 2);
        nativeWriter.key("required");
        nativeWriter.intValue(0);

        nativeWriter.key("data");
        JsonHelper.writeObjectField(nativeWriter, 3, "{", "type", 2);
        nativeWriter.close(3, 5, "}");
        nativeWriter.close(3, 5, "}");

        JsonHelper.writeObjectField(nativeWriter, 3, "{", "id", 3);
        nativeWriter.key("required");
        nativeWriter.intValue(0);

        nativeWriter.key("data");
        JsonHelper.writeObjectField(nativeWriter, 3, "{", "type", 3);
        nativeWriter.close(3, 5, "}");
        nativeWriter.close(3, 5, "}");

        JsonHelper.writeObjectField(nativeWriter, 3, "{", "id", 4);
        nativeWriter.key("required");
        nativeWriter.intValue(0);

        nativeWriter.key("data");
        JsonHelper.writeObjectField(nativeWriter, 3, "{", "type", 6);
        nativeWriter.close(3, 5, "}");
        nativeWriter.close(3, 5, "}");

        JsonHelper.writeObjectField(nativeWriter, 3, "{", "id", 5);
        nativeWriter.key("required");
        nativeWriter.intValue(0);

        nativeWriter.key("title");
        JsonHelper.writeObjectField(nativeWriter, 3, "{", "len", 25);
        nativeWriter.close(3, 5, "}");
        nativeWriter.close(3, 5, "}");

        JsonHelper.writeObjectField(nativeWriter, 3, "{", "id", 6);
        nativeWriter.key("required");
        nativeWriter.intValue(0);

        nativeWriter.key("img");
        JsonHelper.writeObjectField(nativeWriter, 3, "{", "type", 1);

        JsonHelper.writeIntFields(nativeWriter, "wmin", 50, "hmin", 50);

        nativeWriter.key("mimes");
        nativeWriter.open(1, "[");
        String[] mimes = new String[]{"image/jpg", "image/jpeg", "image/png"};
        for (String value : mimes) {
            nativeWriter.stringValue(value);
        }
        nativeWriter.close(1, 2, "]");
        nativeWriter.close(3, 5, "}");

        nativeWriter.close(3, 5, "}");

        JsonHelper.writeObjectField(nativeWriter, 3, "{", "id", 7);
        nativeWriter.key("required");
        nativeWriter.intValue(0);

        nativeWriter.key("img");
        JsonHelper.writeObjectField(nativeWriter, 3, "{", "type", 3);

        JsonHelper.writeIntFields(nativeWriter, "wmin", 284, "hmin", 144);

        nativeWriter.key("mimes");
        nativeWriter.open(1, "[");
        mimes = new String[]{"image/jpg", "image/jpeg", "image/png"};
        for (String value : mimes) {
            nativeWriter.stringValue(value);
        }
        nativeWriter.close(1, 2, "]");
        nativeWriter.close(3, 5, "}");

        nativeWriter.close(3, 5, "}");

        nativeWriter.close(1, 2, "]");

        // One event tracker is requested for event 1 with methods 1 and 2.
        nativeWriter.key("eventtrackers");
        nativeWriter.open(1, "[");

        JsonHelper.writeObjectField(nativeWriter, 3, "{", "event", 1);
        nativeWriter.key("methods");
        nativeWriter.open(1, "[");
        values = new int[]{1, 2};
        for (int value : values) {
            nativeWriter.intValue(value);
        }
        nativeWriter.close(1, 2, "]");
        nativeWriter.close(3, 5, "}");

        nativeWriter.close(1, 2, "]");

        nativeWriter.key("privacy");
        nativeWriter.intValue(1);

        nativeWriter.close(3, 5, "}");

        // The inner writer's buffer text becomes the value of "request", so the nested JSON is
        // sent as a string rather than as an object.
        String nativeRequest = nativeWriter.buffer.toString();
        writer.key("request");
        writer.stringValue(nativeRequest);

        writer.close(3, 5, "}");
    }
}
