// Stand-in for a Maticoo SDK internal class: empty members of the signatures this project calls.
package com.zmaticoo.sdk.flow.components.video.template.hybrid;

import com.zmaticoo.sdk.flow.components.video.template.style.model.h;

public class b {
    public void a(h style) {
    }
}
