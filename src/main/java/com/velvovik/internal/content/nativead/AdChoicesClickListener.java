package com.velvovik.internal.content.nativead;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvovik.adapters.applovin.core.DeferredTask;
import com.velvovik.sdk.base.TaskDispatcher;

/**
 * Click handler of the SDK's ad choices icon: opens the info dialog of the SDK's own ad. The
 * dialog's close control is enabled a moment after it shows (DeferredTask case 3).
 */
public final class AdChoicesClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        NativeAdDialog dialog = new NativeAdDialog(view.getContext());
        LinearLayout layout = new LinearLayout(view.getContext());
        ImageView closeView = new ImageView(view.getContext());
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeView.setEnabled(false);
        layout.addView(closeView);
        dialog.setContentView(layout);
        dialog.show();
        TaskDispatcher.schedule(1000, new DeferredTask(3, dialog, closeView, layout));
    }
}
