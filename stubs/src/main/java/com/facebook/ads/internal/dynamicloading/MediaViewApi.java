// Stand-in for the Meta Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads.internal.dynamicloading;

import com.facebook.ads.MediaView;

/**
 * SDK internal, called only by a merged lambda case (MediaView rebuild).
 */
public interface MediaViewApi {
    void initialize(MediaViewConstructorParams params, MediaView view);
}
