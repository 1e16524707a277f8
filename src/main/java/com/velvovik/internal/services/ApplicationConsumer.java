package com.velvovik.internal.services;

import android.app.Application;

/**
 * Takes the application that SwitchRunnable case 26 passes to accept; it does nothing with it.
 */
public final class ApplicationConsumer {
    public static void accept(ApplicationConsumer consumer, Application application) {
    }
}
