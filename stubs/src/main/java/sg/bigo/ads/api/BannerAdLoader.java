// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

public final class BannerAdLoader extends AdLoader {
    public void loadAd(BannerAdRequest request) {
        load(request);
    }

    @Override
    Ad create(AdRequest request) {
        return new BannerAd(((BannerAdRequest) request).sizes[0]);
    }

    public static final class Builder extends AdLoader.LoaderBuilder<BannerAdLoader, Builder> {
        public Builder() {
            super(new BannerAdLoader());
        }
    }
}
