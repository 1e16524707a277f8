// Stand-in for an InMobi SDK internal class: empty members of the signatures this project calls.
package com.inmobi.media;

import android.widget.ImageView;
import unnamed.ImageTarget;

public class fa0 {
    public static void a(ia0 owner, ImageView view, ImageTarget target) {
    }
}
