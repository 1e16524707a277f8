// Stand-in for the Meta Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

/**
 * Base of the native ads: the image asset and the load configuration.
 */
public abstract class NativeAdBase implements Ad {

    public static final class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static final class NativeAdLoadConfigBuilder
            extends AdLoadConfig.Builder<NativeAdListener, NativeAdLoadConfigBuilder, NativeLoadAdConfig> {
        NativeAdLoadConfigBuilder() {
            super(NativeLoadAdConfig::new);
        }
    }

    public static final class NativeLoadAdConfig extends AdLoadConfig<NativeAdListener> {
        NativeLoadAdConfig(NativeAdListener listener, String bid) {
            super(listener, bid);
        }
    }
}
