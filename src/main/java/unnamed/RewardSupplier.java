/*
 * Supplies values derived from the current ad request configuration of a source, with a selector
 * fixed at construction choosing which one. The options are the reward ad type, its format string,
 * a request id, or one of two bindings. Each provide call reads source.current() again, so results
 * follow any later change in the source.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzc;
import com.google.android.gms.ads.internal.client.zzm;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class RewardSupplier implements ValueProvider {
    public final int kind;
    public final AdConfigSource source;

    public RewardSupplier(AdConfigSource source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object provide() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 split the same way: format type 3 gives the rewarded-interstitial
                // value, and every other type gives the plain rewarded one.
                return this.source.current().formatInfo.type == 3 ? RewardAdType.REWARDED_INTERSTITIAL : RewardAdType.REWARD_BASED_VIDEO_AD;
            case 1:
                return this.source.current().formatInfo.type == 3 ? "rewarded_interstitial" : "rewarded";
            case 2:
                zzm request = this.source.current().request;
                String requestId = null;
                // A request id is looked for only when the REQUEST_ID_ENABLED flag is on. The
                // request's zzx JSON is checked first, then zzs.zza. A parse error or an empty
                // value leaves the id null and moves on to the next place.
                if (((Boolean) zzba.zzc().a(ConfigFlags.REQUEST_ID_ENABLED)).booleanValue()) {
                    if (!TextUtils.isEmpty(request.zzx)) {
                        try {
                            String value = new JSONObject(request.zzx).getString("request_id");
                            if (!TextUtils.isEmpty(value)) {
                                requestId = value;
                            }
                        } catch (JSONException unused) {
                        }
                    }
                    zzc adInfo = request.zzs;
                    if (requestId == null && adInfo != null) {
                        try {
                            String value = new JSONObject(adInfo.zza).getString("request_id");
                            if (!TextUtils.isEmpty(value)) {
                                requestId = value;
                            }
                        } catch (JSONException unused) {
                        }
                    }
                }
                // no request id given: fall back to a random non-negative one
                if (requestId == null) {
                    // Masking with Integer.MAX_VALUE clears the sign bit. For example, -5
                    // (0xFFFFFFFB) becomes 2147483643, so the string is always a non-negative
                    // decimal.
                    requestId = String.valueOf(zzay.zzh().nextInt() & Integer.MAX_VALUE);
                }
                Intrinsics.checkNotNull(requestId);
                return requestId;
            case 3:
                AdRequestConfig config = this.source.current();
                return new ConfigBinding(config, 2);
            default:
                AdComponent component = AdComponents.DEFAULT;
                Intrinsics.checkNotNull(component);
                return new AdComponentBinding(component, this.source.current(), 1);
        }
    }
}
