// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

public final class NativeAdRequest extends AdRequest {
    NativeAdRequest(Builder builder) {
        super(builder);
    }

    public static final class Builder extends AdRequestBuilder<Builder, NativeAdRequest> {
        @Override
        public NativeAdRequest build() {
            return new NativeAdRequest(this);
        }
    }
}
