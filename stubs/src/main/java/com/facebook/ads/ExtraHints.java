// Stand-in for the Meta Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

/**
 * Hints that go with an ad request (the mediation data).
 */
public class ExtraHints {
    public final String mediationData;

    ExtraHints(String mediationData) {
        this.mediationData = mediationData;
    }

    public static class Builder {
        private String mediationData;

        public Builder mediationData(String data) {
            mediationData = data;
            return this;
        }

        public ExtraHints build() {
            return new ExtraHints(mediationData);
        }
    }
}
