// Stand-in for a Mintegral SDK internal class: empty members of the signatures this project calls.
package com.mbridge.msdk.config.manager;

import java.util.HashMap;

public class a {
    public static void h(com.mbridge.msdk.config.manager.callback.a callback, HashMap values) {
    }
}
