// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

public final class RewardVideoAdRequest extends AdRequest {
    RewardVideoAdRequest(Builder builder) {
        super(builder);
    }

    public static final class Builder extends AdRequestBuilder<Builder, RewardVideoAdRequest> {
        @Override
        public RewardVideoAdRequest build() {
            return new RewardVideoAdRequest(this);
        }
    }
}
