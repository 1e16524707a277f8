package com.velvovik.mediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The application and the current activity, as the SDK knows them.
 */
public interface ContextService {
    /**
     * The current activity, or null when none is known.
     */
    Activity getActivity();

    Application getApplication();

    Context getApplicationContext();

    /**
     * The current activity when known, otherwise the application context.
     */
    Context getContext();
}
