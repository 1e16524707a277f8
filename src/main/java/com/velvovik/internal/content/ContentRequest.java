package com.velvovik.internal.content;

import android.app.Activity;

import com.velvovik.internal.mediation.UnitInfo;
import com.velvovik.internal.services.Logger;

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
        Logger.log(5, this, "Timeout after " + (System.currentTimeMillis() - startTime) + " ms");
        onError(MediationError.TIMEOUT);
    }
}
