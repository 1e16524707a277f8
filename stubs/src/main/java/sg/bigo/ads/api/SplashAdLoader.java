// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

public final class SplashAdLoader extends AdLoader {
    public void loadAd(SplashAdRequest request) {
        load(request);
    }

    @Override
    Ad create(AdRequest request) {
        return new SplashAd();
    }

    public static final class Builder extends AdLoader.LoaderBuilder<SplashAdLoader, Builder> {
        public Builder() {
            super(new SplashAdLoader());
        }
    }
}
