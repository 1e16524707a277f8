// Stand-in for a Vungle SDK internal class: empty members of the signatures this project calls.
package com.vungle.ads.internal.session;

import java.io.File;

public class b {
    public static void a(File file, String content) {
    }
}
