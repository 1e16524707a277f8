// Stand-in for a Mintegral SDK internal class: empty members of the signatures this project calls.
package com.mbridge.msdk.config.component.info.provider.listener;

public class a {
}
