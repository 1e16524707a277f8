// Stand-in for a Maticoo SDK internal class: empty members of the signatures this project calls.
package com.zmaticoo.sdk.video.exo;

public class f0 {
}
