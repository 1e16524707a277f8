// Stand-in for an ironSource LevelPlay SDK internal class: empty members of the signatures this project calls.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public class Da {
    public static void f(LevelPlayAdInfo info, LevelPlayAdError error, Da owner) {
    }
}
