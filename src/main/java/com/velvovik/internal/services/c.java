package com.velvovik.internal.services;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ToxicFamilyGames.FPVDroneOperator.R;
import com.velvovik.sdk.base.TaskDispatcher;

import java.lang.ref.WeakReference;

import unnamed.SwitchRunnable;

/**
 * Loads one image into an ImageView (kept under its obfuscated name). The view is tagged with the
 * loader, so only the latest loader of a view sets its image (SwitchRunnable case 24); case 25
 * decodes a file Uri and hands the result to b(Bitmap).
 */
public final class c {
    public final WeakReference<ImageView> b_3;

    public c(ImageView view) {
        b_3 = new WeakReference<>(view);
        view.setTag(R.id.cas_image_loader_call_tag, this);
    }

    /**
     * Sets the loaded bitmap on the main thread.
     */
    public void b(Bitmap bitmap) {
        TaskDispatcher.post(new SwitchRunnable(24, this, bitmap));
    }
}
