package unnamed;

import com.google.android.gms.ads.internal.client.zzm;

/**
 * The config of one ad request: its format and the request itself.
 */
public final class AdRequestConfig {
    public AdFormatInfo formatInfo;
    public zzm request;
}
