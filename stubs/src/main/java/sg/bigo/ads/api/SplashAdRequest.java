// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

public final class SplashAdRequest extends AdRequest {
    SplashAdRequest(Builder builder) {
        super(builder);
    }

    public static final class Builder extends AdRequestBuilder<Builder, SplashAdRequest> {
        int appLogo;
        String appName;

        public Builder withAppLogo(int appLogo) {
            this.appLogo = appLogo;
            return this;
        }

        public Builder withAppName(String appName) {
            this.appName = appName;
            return this;
        }

        @Override
        public SplashAdRequest build() {
            return new SplashAdRequest(this);
        }
    }
}
