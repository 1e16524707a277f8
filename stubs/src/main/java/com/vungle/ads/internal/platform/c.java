// Stand-in for a Vungle SDK internal class: empty members of the signatures this project calls.
package com.vungle.ads.internal.platform;

import unnamed.PlatformCallback;

public class c {
    public static void a(c platform, PlatformCallback callback) {
    }
}
