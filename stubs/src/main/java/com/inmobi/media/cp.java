// Stand-in for an InMobi SDK internal class: empty members of the signatures this project calls.
package com.inmobi.media;

public class cp {
    public static void a(b70 owner, cp value, String text) {
    }
}
