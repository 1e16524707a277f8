// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public class l {
    public static final k a = new k();
}
