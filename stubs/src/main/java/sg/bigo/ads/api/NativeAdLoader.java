// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

public final class NativeAdLoader extends AdLoader {
    public void loadAd(NativeAdRequest request) {
        load(request);
    }

    @Override
    Ad create(AdRequest request) {
        return new NativeAd();
    }

    public static final class Builder extends AdLoader.LoaderBuilder<NativeAdLoader, Builder> {
        public Builder() {
            super(new NativeAdLoader());
        }
    }
}
