// Stand-in for the InMobi SDK: only the members this project calls.
package com.inmobi.ads;

import unnamed.BannerEvent;

public class InMobiBanner {
    public static void a(InMobiBanner banner, BannerEvent event) {
    }
}
