// Stand-in for an ironSource LevelPlay SDK internal class: empty members of the signatures this project calls.
package com.ironsource;

import android.content.Context;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;

public class R9 {
    public static void b(ue owner, InitListener listener, ue value) {
    }

    public static void c(InitRequest request, Context context, InitListener listener) {
    }
}
