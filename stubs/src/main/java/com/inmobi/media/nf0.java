// Stand-in for an InMobi SDK internal class: empty members of the signatures this project calls.
package com.inmobi.media;

import com.inmobi.ads.InMobiAdRequestStatus;
import java.util.Map;

public class nf0 {
    public static void a(r3 owner, nf0 value, InMobiAdRequestStatus status) {
    }

    public static void a(nf0 owner, l70 value, Map map) {
    }
}
