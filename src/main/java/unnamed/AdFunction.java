/*
 * Adapts a group of static operations on one ad object to java.util.function.Function. The
 * constructor fixes the ad and a selector. Each apply call then passes its input, together with
 * that ad, to the static method the selector picks, and returns that method's result unchanged.
 */
package unnamed;

import org.json.JSONArray;

import java.util.function.Function;

public final class AdFunction implements Function {
    public final int kind;
    public final com.applovin.impl.sdk.ad.b ad;

    public AdFunction(com.applovin.impl.sdk.ad.b ad, int kind) {
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public final Object apply(Object input) {
        // The kind fixed at construction picks both the target method and the cast applied to
        // input, so an input of the wrong type fails with ClassCastException. Only kind 8 expects
        // a JSONArray. Any kind outside 0 to 10, including a negative one, falls to the default
        // branch.
        switch (kind) {
            case 0:
                return com.applovin.impl.sdk.ad.b.y(ad, (com.applovin.impl.m5) input);
            case 1:
                return com.applovin.impl.sdk.ad.b.t(ad, (com.applovin.impl.m5) input);
            case 2:
                return com.applovin.impl.sdk.ad.b.v(ad, (com.applovin.impl.m5) input);
            case 3:
                return com.applovin.impl.sdk.ad.b.D(ad, (com.applovin.impl.m5) input);
            case 4:
                return com.applovin.impl.sdk.ad.b.u(ad, (com.applovin.impl.m5) input);
            case 5:
                return com.applovin.impl.sdk.ad.b.w(ad, (com.applovin.impl.m5) input);
            case 6:
                return com.applovin.impl.sdk.ad.b.d(ad, (com.applovin.impl.m5) input);
            case 7:
                return com.applovin.impl.sdk.ad.b.B(ad, (com.applovin.impl.m5) input);
            case 8:
                return com.applovin.impl.sdk.ad.b.s(ad, (JSONArray) input);
            case 9:
                return com.applovin.impl.sdk.ad.b.q(ad, (com.applovin.impl.m5) input);
            case 10:
                return com.applovin.impl.sdk.ad.b.a(ad, (com.applovin.impl.m5) input);
            default:
                return com.applovin.impl.sdk.ad.b.c(ad, (com.applovin.impl.m5) input);
        }
    }
}
