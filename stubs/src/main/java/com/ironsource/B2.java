// Stand-in for an ironSource LevelPlay SDK internal class: empty members of the signatures this project calls.
package com.ironsource;

import android.view.View;
import android.widget.FrameLayout;

public class B2 {
    public static void T(B2 owner, View view, FrameLayout.LayoutParams params) {
    }
}
