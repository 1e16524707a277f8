// Stand-in for an ironSource LevelPlay SDK internal class: empty members of the signatures this project calls.
package com.ironsource;

import android.app.Activity;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;

public class Za {
    public static void e(Xc owner, LevelPlayReward reward, String value) {
    }

    public static void o(Activity activity, Za owner, String value) {
    }

    public static void g(Za owner, LevelPlayReward reward, LevelPlayAdInfo info) {
    }

    public static void h(Za owner, LevelPlayAdError error, LevelPlayAdInfo info) {
    }
}
