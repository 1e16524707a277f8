/*
 * Resolves the app's contexts: the application from a public field, and the current activity from
 * a WeakReference in activityHolder.value. getContext prefers the activity and falls back to the
 * application.
 */
package com.velvovik.internal.mediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.velvovik.mediation.ContextService;

import java.lang.ref.WeakReference;

/**
 * The application and the current activity. The activity is held through a weak reference in
 * activityHolder.
 */
public class ContextServiceImpl implements ContextService {
    public Application application;
    public final ObjectHolder activityHolder = new ObjectHolder(3);

    @Override
    public Activity getActivity() {
        // The holder must contain a WeakReference or null, because any other object makes this
        // cast throw ClassCastException.
        WeakReference ref = (WeakReference) activityHolder.value;
        return ref != null ? (Activity) ref.get() : null;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public Context getApplicationContext() {
        return application;
    }

    @Override
    public Context getContext() {
        Activity activity = getActivity();
        return activity != null ? activity : application;
    }
}
