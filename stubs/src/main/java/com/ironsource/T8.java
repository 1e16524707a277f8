// Stand-in for an ironSource LevelPlay SDK internal class: empty members of the signatures this project calls.
package com.ironsource;

import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

public class T8 {
    public static void d(T8 owner, String value, LevelPlayImpressionDataListener listener) {
    }
}
