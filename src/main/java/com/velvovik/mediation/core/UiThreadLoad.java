package com.velvovik.mediation.core;

import com.velvovik.internal.content.nativead.NativeAdLoader2;

/**
 * A load handle whose work continues on the main thread.
 */
public interface UiThreadLoad extends AdLoadHandler {
    void loadOnUiThread(NativeAdLoader2 loader);
}
