// Stand-in for the Maticoo SDK (com.maticoo.sdk): only the members this project calls.
package com.maticoo.sdk.ad.banner;

public final class BannerAdOptions {
    final String unitId;

    private BannerAdOptions(String unitId) {
        this.unitId = unitId;
    }

    public static final class Builder {
        private final String unitId;

        public Builder(String unitId) {
            this.unitId = unitId;
        }

        /**
         * The stand-in shows no close control either way.
         */
        public Builder setCanCloseAd(boolean canClose) {
            return this;
        }

        public BannerAdOptions build() {
            return new BannerAdOptions(unitId);
        }
    }
}
