// Stand-in for a Mintegral SDK internal class: empty members of the signatures this project calls.
package com.mbridge.msdk.config.manager.callback;

public class a {
}
