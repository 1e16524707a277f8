package com.velvovik.internal.services;

import android.app.Application;

/**
 * Kept under its obfuscated name: only SwitchRunnable case 26 reaches it, and no code of the
 * project posts that case, so what it did with the application is unknown.
 */
public final class w {
    public static void p(w target, Application application) {
    }
}
