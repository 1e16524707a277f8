package com.velvovik.internal.content;

import android.app.Activity;
import android.util.Log;

import com.velvovik.internal.mediation.UnitInfo;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.sdk.base.CancelableTask;
import com.velvovik.sdk.base.TaskDispatcher;

import unnamed.MediationError;

/**
 * Base of the requests that adapters serve: the CAS ID, the unit, the parameters and the timeout.
 * As a Runnable it is the timeout itself: scheduled after prepareTimeout(), it reports
 * MediationError.TIMEOUT unless stopTimeout() came first.
 */
public abstract class ContentRequest extends ExtrasBundle implements Runnable {
    public final String casId;
    public UnitInfo unitInfo;
    public long startTime;
    /**
     * 0 no timeout, 1 armed, 2 passed.
     */
    public int timeoutState;
    /**
     * The load timeout scheduled by scheduleLoadTimeout, or null.
     */
    public CancelableTask timeoutTask;

    public ContentRequest(String casId) {
        this.casId = casId;
    }

    public void onError(MediationError error) {
        stopTimeout();
    }

    /**
     * The current activity, or null when there is none.
     */
    public Activity getActivity() {
        return Logger.contextService.getActivity();
    }

    /**
     * Label of the unit ("Core…", "Bid…", "Direct", …), or an empty text without a unit.
     */
    public String getUnitName() {
        UnitInfo info = unitInfo;
        return info != null && info.source != null ? info.source : "";
    }

    /**
     * Milliseconds since startTime, or -1 once the timeout has passed.
     */
    public long getElapsedTime() {
        synchronized (lock) {
            if (timeoutState == 2) return -1L;
        }
        return System.currentTimeMillis() - startTime;
    }

    public void prepareTimeout() {
        synchronized (lock) {
            timeoutState = 1;
        }
    }

    /**
     * Arms the timeout of the load that starts now: the network's "load_timeout" (seconds, default
     * 50). A timeout still scheduled for an earlier load of this request is called off.
     */
    public void scheduleLoadTimeout(MediationAdapter adapter) {
        int timeout = adapter.getConfig().getInt(50, "load_timeout") * 1000;
        CancelableTask previous = timeoutTask;
        if (previous != null) previous.cancel();
        prepareTimeout();
        timeoutTask = TaskDispatcher.schedule(timeout, this);
    }

    /**
     * Disarms a pending timeout; a timeout that already passed stays reported.
     */
    public void stopTimeout() {
        synchronized (lock) {
            if (timeoutState == 1) timeoutState = 0;
        }
    }

    @Override
    public void run() {
        synchronized (lock) {
            if (timeoutState != 1) return;
            timeoutState = 2;
        }
        Logger.log(Log.WARN, this, "Timeout after " + (System.currentTimeMillis() - startTime) + " ms");
        onError(MediationError.TIMEOUT);
    }
}
