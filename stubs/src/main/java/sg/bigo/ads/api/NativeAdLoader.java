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

    public static final class Builder {
        private final NativeAdLoader loader = new NativeAdLoader();

        public Builder withAdLoadListener(AdLoadListener listener) {
            loader.listener = listener;
            return this;
        }

        public Builder withExt(String ext) {
            loader.ext = ext;
            return this;
        }

        public NativeAdLoader build() {
            return loader;
        }
    }
}
