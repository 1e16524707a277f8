// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

public final class RewardVideoAdLoader extends AdLoader {
    public void loadAd(RewardVideoAdRequest request) {
        load(request);
    }

    @Override
    Ad create(AdRequest request) {
        return new RewardVideoAd();
    }

    public static final class Builder extends AdLoader.LoaderBuilder<RewardVideoAdLoader, Builder> {
        public Builder() {
            super(new RewardVideoAdLoader());
        }
    }
}
