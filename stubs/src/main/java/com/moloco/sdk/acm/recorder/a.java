// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.acm.recorder;

public class a {
    public static c b() {
        return null;
    }
}
