// Stand-in for an ironSource LevelPlay SDK internal class: empty members of the signatures this project calls.
package com.ironsource;

import android.view.View;

public class W2$a {
    public static void i(W2 owner, View first, View second) {
    }
}
