package com.velvovik.sdk;

import com.velvovik.internal.content.AdSession;

/**
 * App callback for a counted impression of a screen ad.
 */
public interface AdContentListener {
    void onContentReady(AdSession session);
}
