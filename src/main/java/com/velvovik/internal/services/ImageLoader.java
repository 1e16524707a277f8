package com.velvovik.internal.services;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.ToxicFamilyGames.FPVDroneOperator.R;
import com.velvovik.sdk.base.TaskDispatcher;

import java.lang.ref.WeakReference;

import unnamed.SwitchRunnable;

/**
 * Loads one image into an ImageView. The view is tagged with the loader, so only the latest
 * loader of a view sets its image (SwitchRunnable case 24); case 25 decodes a local Uri (file,
 * content or resource) in the background and hands the result to setBitmap(Bitmap).
 */
public final class ImageLoader {
    public final WeakReference<ImageView> viewRef;

    public ImageLoader(ImageView view) {
        viewRef = new WeakReference<>(view);
        view.setTag(R.id.cas_image_loader_call_tag, this);
    }

    /**
     * Loads the image of a local Uri into the view.
     */
    public void load(Uri uri) {
        TaskDispatcher.runInBackground(new SwitchRunnable(25, this, uri));
    }

    /**
     * Sets the loaded bitmap on the main thread.
     */
    public void setBitmap(Bitmap bitmap) {
        TaskDispatcher.post(new SwitchRunnable(24, this, bitmap));
    }
}
