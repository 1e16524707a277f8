// Stand-in for an InMobi SDK internal class: empty members of the signatures this project calls.
package com.inmobi.media;

import unnamed.RequestPayload;
import unnamed.RequestResult;

public class r3 {
    public static void a(r3 owner, RequestPayload payload, RequestResult result) {
    }

    public static void a(r3 owner, b70 value, String text) {
    }
}
