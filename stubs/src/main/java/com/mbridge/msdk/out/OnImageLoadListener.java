// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.OnImageLoadListener): only the members this project calls.
package com.mbridge.msdk.out;

import android.graphics.drawable.Drawable;

public interface OnImageLoadListener {
    void loadSuccess(Drawable drawable, int flag);

    void loadError(String message);
}
