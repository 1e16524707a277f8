package com.velvovik.internal.content.nativead;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Info dialog of the SDK's own native ad. Its close control becomes clickable shortly after it
 * shows (DeferredTask case 3); a click closes it.
 */
public class NativeAdDialog extends Dialog implements View.OnClickListener {
    public NativeAdDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
