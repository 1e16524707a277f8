// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

public final class InterstitialAdLoader extends AdLoader {
    public void loadAd(InterstitialAdRequest request) {
        load(request);
    }

    @Override
    Ad create(AdRequest request) {
        return new InterstitialAd();
    }

    public static final class Builder extends AdLoader.LoaderBuilder<InterstitialAdLoader, Builder> {
        public Builder() {
            super(new InterstitialAdLoader());
        }
    }
}
