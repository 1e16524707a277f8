// Stand-in for an AppLovin SDK internal class: empty members of the signatures this project calls.
package com.applovin.impl.mediation;

import com.applovin.impl.g3;

public class c {
    public static void a(c owner, g3 ad) {
    }
}
