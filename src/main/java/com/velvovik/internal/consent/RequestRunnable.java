/*
 * Runs in up to three passes through the same run(). A pass with a delay reschedules itself once;
 * a pass on the main thread hands itself to a background thread; the final pass executes the
 * request and logs the response code. An exception in that last pass is only logged as a warning.
 */
package com.velvovik.internal.consent;

import android.util.Log;

import com.velvovik.internal.http.HttpUtils;
import com.velvovik.internal.services.Logger;
import com.velvovik.sdk.base.TaskDispatcher;

import unnamed.HttpResponse;
import unnamed.RequestBuilder;

/**
 * Fires one notice request (win, loss or billing URL) off the main thread, after delayMs.
 */
public final class RequestRunnable implements Runnable {
    public final RequestBuilder request;
    public final Object owner;
    public int delayMs;

    public RequestRunnable(RequestBuilder request, Object owner, int delayMs) {
        this.request = request;
        this.owner = owner;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        int delay = delayMs;
        if (delay > 0) {
            // Clearing delayMs first means the rescheduled pass skips this branch: delayMs 500
            // schedules once, then the next run sees 0 and proceeds.
            delayMs = 0;
            TaskDispatcher.schedule(delay, this);
            return;
        }
        if (TaskDispatcher.isMainThread()) {
            TaskDispatcher.runInBackground(this);
            return;
        }
        try {
            HttpResponse response = HttpUtils.execute(request);
            HttpUtils.readBody(response);
            Logger.log(Log.VERBOSE, owner, "Notice sent [" + response.code + "]: " + request.url);
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            Logger.log(Log.WARN, owner, "Notice failed: " + e);
        }
    }
}
