package com.velvovik.adapters.google.wrapper;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * An icon of the SDK's own native ad for Google's native mapper; either part may be null.
 */
public final class NativeImage extends NativeAd.Image {
    public final Drawable drawable;
    public final Uri uri;

    public NativeImage(Drawable drawable, Uri uri) {
        this.drawable = drawable;
        this.uri = uri;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public double getScale() {
        return 1.0;
    }
}
