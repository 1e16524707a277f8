package com.velvovik.internal.bidding;

import android.content.Context;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.JsonWriter;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.UnitInfo;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.bidding.BiddingInfo;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.NativeAdRequest;

import unnamed.RequestBuilder;

/**
 * Base of the server-to-server bidders: an OpenRTB 2.5 request over HTTP to the endpoint. The
 * request holds one impression of the loader's unit at the bid floor, the app, the device, the
 * user and regs; each network adds its fields through the write hooks (writeApp and writeImp
 * write into the impression, writeBanner into its banner, writeNative its native object,
 * writeSite into the app, writeUser into the user, writeRegs into regs, writeSource at the top
 * level).
 */
public abstract class BidSource extends NetworkBid implements BiddingInfo {
    /**
     * The network's bidder token (the collected signals), sent as the user's buyeruid.
     */
    public String buyerUid;

    /**
     * defaults: bit mask of the arguments left at their default (not used).
     */
    public BidSource(UnitInfo unit, NativeAdLoader2 loader, String endpoint, int defaults) {
        super(unit, loader, endpoint);
    }

    @Override
    public String getBidderName() {
        return unit.network.name;
    }

    /**
     * A tablet gets the tablet interstitial size.
     */
    public static boolean isExtended() {
        Context context = Logger.INSTANCE.getContext();
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * The size of a full-screen ad: 768x1024 on a tablet, else 320x480.
     */
    public static void writeFormatFields(boolean extended, JsonWriter writer) {
        writer.key("w");
        writer.intValue(extended ? 768 : 320);
        writer.key("h");
        writer.intValue(extended ? 1024 : 480);
    }

    public String adjustEndpoint(BiddingInfo biddingInfo, String endpoint) {
        return endpoint;
    }

    /**
     * The bid request (POST of the JSON content) with the headers of createBidRequest.
     */
    public RequestBuilder createRequest(String content) {
        RequestBuilder request = createBidRequest(adjustEndpoint(this, endpoint));
        request.header("Content-Type", "application/json");
        request.body = content;
        return request;
    }

    public String writeRequest() {
        buyerUid = signalData;
        JsonWriter writer = new JsonWriter();
        writer.open(3, "{");
        writer.key("id");
        writer.stringValue(auctionId);
        writer.key("imp");
        writer.open(1, "[");
        writer.open(3, "{");
        writer.key("id");
        writer.stringValue("1");
        writer.key("tagid");
        writer.stringValue(loader.unitId);
        writer.key("bidfloor");
        writer.doubleValue(getBidFloor());
        writer.key("bidfloorcur");
        writer.stringValue("USD");
        writeApp(writer);
        if (loader.adType == 7) {
            writeNative((NativeAdRequest) loader, writer);
        } else if (AdFormats.isBanner(loader.adType)) {
            writer.key("banner");
            writer.open(3, "{");
            writeBanner((BannerAdRequest) loader, writer);
            writer.close(3, 5, "}");
        } else {
            writeImp(writer);
        }
        writer.close(3, 5, "}");
        writer.close(1, 2, "]");

        writer.key("app");
        writer.open(3, "{");
        Context context = Logger.INSTANCE.getContext();
        if (context != null) {
            writer.key("bundle");
            writer.stringValue(context.getPackageName());
        }
        writeSite(writer);
        writer.close(3, 5, "}");

        writer.key("device");
        writer.open(3, "{");
        writer.key("os");
        writer.stringValue("android");
        if (Logger.device.userAgent != null) {
            writer.key("ua");
            writer.stringValue(Logger.device.userAgent);
        }
        writer.close(3, 5, "}");

        writer.key("user");
        writer.open(3, "{");
        writeUser(writer);
        writer.close(3, 5, "}");

        writer.key("regs");
        writer.open(3, "{");
        writeRegs(writer);
        writer.close(3, 5, "}");

        writer.key("at");
        writer.intValue(1);
        writer.key("cur");
        writer.open(1, "[");
        writer.stringValue("USD");
        writer.close(1, 2, "]");
        writeSource(writer);
        writer.close(3, 5, "}");
        return writer.buffer.toString();
    }

    public void writeApp(JsonWriter writer) {
    }

    public void writeImp(JsonWriter writer) {
    }

    /**
     * The banner's size.
     */
    public void writeBanner(BannerAdRequest format, JsonWriter writer) {
        BannerContentRequest banner = (BannerContentRequest) format;
        writer.key("w");
        writer.intValue(banner.size.width);
        writer.key("h");
        writer.intValue(banner.size.height);
    }

    public void writeNative(NativeAdRequest format, JsonWriter writer) {
    }

    public void writeSite(JsonWriter writer) {
    }

    public void writeUser(JsonWriter writer) {
    }

    public void writeRegs(JsonWriter writer) {
    }

    public void writeSource(JsonWriter writer) {
    }
}
