// Stand-in for an AppLovin SDK internal class: empty members of the signatures this project calls.
package com.applovin.impl.mediation;

import com.applovin.impl.g3;

public class b {
    public static void a(b owner, g3 ad) {
    }
}
