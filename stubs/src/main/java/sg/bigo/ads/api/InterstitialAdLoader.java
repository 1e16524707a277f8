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

    public static final class Builder {
        private final InterstitialAdLoader loader = new InterstitialAdLoader();

        public Builder withAdLoadListener(AdLoadListener listener) {
            loader.listener = listener;
            return this;
        }

        public Builder withExt(String ext) {
            loader.ext = ext;
            return this;
        }

        public InterstitialAdLoader build() {
            return loader;
        }
    }
}
