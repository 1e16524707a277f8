// Stand-in for the AppLovin MAX SDK: only the members this project calls.
package com.applovin.mediation;

public final class MaxAdViewConfiguration {
    private MaxAdViewConfiguration() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public enum AdaptiveType {
        ANCHORED, INLINE
    }

    /**
     * The setters here drop their values and build gives an empty configuration, unlike MAX, which
     * keeps them.
     */
    public static final class Builder {
        public Builder setAdaptiveType(AdaptiveType type) {
            return this;
        }

        public Builder setAdaptiveWidth(int width) {
            return this;
        }

        public Builder setInlineMaximumHeight(int height) {
            return this;
        }

        public MaxAdViewConfiguration build() {
            return new MaxAdViewConfiguration();
        }
    }
}
