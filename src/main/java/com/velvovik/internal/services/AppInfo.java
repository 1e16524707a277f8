package com.velvovik.internal.services;

import android.content.Context;

/**
 * The host app as the networks show it with their ads (e.g. on a splash ad).
 */
public final class AppInfo {
    public final String appName;
    /**
     * The package name.
     */
    public final String id;

    public AppInfo(Context context) {
        id = context.getPackageName();
        appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
