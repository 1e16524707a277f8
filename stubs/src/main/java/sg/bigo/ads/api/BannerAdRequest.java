// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

public final class BannerAdRequest extends AdRequest {
    final AdSize[] sizes;

    BannerAdRequest(Builder builder) {
        super(builder);
        sizes = builder.sizes;
    }

    public static final class Builder extends AdRequestBuilder<Builder, BannerAdRequest> {
        AdSize[] sizes = {AdSize.BANNER};

        /**
         * The accepted sizes; the ad comes in the first.
         */
        public Builder withAdSizes(AdSize... sizes) {
            this.sizes = sizes;
            return this;
        }

        @Override
        public BannerAdRequest build() {
            return new BannerAdRequest(this);
        }
    }
}
