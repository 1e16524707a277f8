// Stand-in for the Meta Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

import java.util.function.BiFunction;
import java.util.function.BooleanSupplier;

/**
 * What the ads' load configurations share: the listener and the bid that the ad's builder sets,
 * and the load, which answers that listener on the main looper.
 *
 * @param <L> the ad's listener
 */
abstract class AdLoadConfig<L extends AdListener> {
    final L listener;
    final String bid;

    AdLoadConfig(L listener, String bid) {
        this.listener = listener;
        this.bid = bid;
    }

    /**
     * Answers on the main looper, unless the ad is destroyed by then: loaded (the ad runs loaded,
     * which reports it) when the SDK is initialized and the placement id is not empty, else the
     * error.
     */
    void load(final Ad ad, final String placementId, final BooleanSupplier destroyed, final Runnable loaded) {
        AudienceNetworkAds.post(() -> {
            if (destroyed.getAsBoolean()) return;
            AdError error = AudienceNetworkAds.checkLoad(placementId);
            if (error != null) {
                listener.onError(ad, error);
                return;
            }
            loaded.run();
        });
    }

    /**
     * The builders of the configurations.
     *
     * @param <B> the builder itself
     * @param <C> the configuration it builds
     */
    @SuppressWarnings("unchecked")
    abstract static class Builder<L extends AdListener, B extends Builder<L, B, C>, C extends AdLoadConfig<L>> {
        private final BiFunction<L, String, C> config;
        private L listener;
        private String bid;

        Builder(BiFunction<L, String, C> config) {
            this.config = config;
        }

        public B withAdListener(L listener) {
            this.listener = listener;
            return (B) this;
        }

        public B withBid(String bid) {
            this.bid = bid;
            return (B) this;
        }

        public C build() {
            return config.apply(listener, bid);
        }
    }
}
