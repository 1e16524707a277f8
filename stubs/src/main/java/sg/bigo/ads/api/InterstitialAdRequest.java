// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

public final class InterstitialAdRequest extends AdRequest {
    InterstitialAdRequest(Builder builder) {
        super(builder);
    }

    public static final class Builder extends AdRequestBuilder<Builder, InterstitialAdRequest> {
        @Override
        public InterstitialAdRequest build() {
            return new InterstitialAdRequest(this);
        }
    }
}
