// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.RewardInfo): only the members this project calls.
package com.mbridge.msdk.out;

public class RewardInfo {
    private final boolean completeView;

    public RewardInfo(boolean completeView) {
        this.completeView = completeView;
    }

    public boolean isCompleteView() {
        return completeView;
    }
}
