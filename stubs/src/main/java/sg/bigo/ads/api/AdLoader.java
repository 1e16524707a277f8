// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

/**
 * Common part of the loaders: a load answers on the main looper with a loaded ad when the SDK is
 * initialized and the slot id is not empty, else with the error. The ad's bid is priced from the
 * loader's ext.
 */
abstract class AdLoader {
    AdLoadListener listener;
    String ext;

    void load(final AdRequest request) {
        Ad.post(() -> {
            if (!BigoAdSdk.initialized) {
                listener.onError(new AdError(AdError.ERROR_CODE_UNINITIALIZED, "SDK not initialized"));
            } else if (request.slotId == null || request.slotId.isEmpty()) {
                listener.onError(new AdError(AdError.ERROR_CODE_INVALID_REQUEST, "Slot id is empty"));
            } else {
                Ad ad = create(request);
                ad.bid = new Ad.ClientBid(ext);
                listener.onAdLoaded(ad);
            }
        });
    }

    abstract Ad create(AdRequest request);

    /**
     * The loaders' builders: the load listener and the ext, then the loader.
     */
    @SuppressWarnings("unchecked")
    abstract static class LoaderBuilder<L extends AdLoader, B extends LoaderBuilder<L, B>> {
        private final L loader;

        LoaderBuilder(L loader) {
            this.loader = loader;
        }

        public B withAdLoadListener(AdLoadListener listener) {
            loader.listener = listener;
            return (B) this;
        }

        public B withExt(String ext) {
            loader.ext = ext;
            return (B) this;
        }

        public L build() {
            return loader;
        }
    }
}
