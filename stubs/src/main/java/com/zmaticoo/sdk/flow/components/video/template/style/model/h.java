// Stand-in for a Maticoo SDK internal class: empty members of the signatures this project calls.
package com.zmaticoo.sdk.flow.components.video.template.style.model;

public class h {
}
