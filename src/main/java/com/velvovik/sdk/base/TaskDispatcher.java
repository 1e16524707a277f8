package com.velvovik.sdk.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Thread helpers of the SDK: the main looper handler for callbacks and delayed jobs, and a pool of
 * worker threads for network and analytics work.
 */
public final class TaskDispatcher {
    private static Handler mainHandler;
    private static ExecutorService background;

    private TaskDispatcher() {
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    private static synchronized ExecutorService getBackground() {
        if (background == null) {
            background = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "AdsWorker");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return background;
    }

    /**
     * Posts the task to the main looper, even when called on the main thread.
     */
    public static void post(Runnable task) {
        getMainHandler().post(task);
    }

    /**
     * Runs the task on the main looper after delayMs. The returned handle removes it if it has not
     * run yet.
     */
    public static CancelableTask schedule(int delayMs, Runnable task) {
        final Handler handler = getMainHandler();
        final ScheduledTask job = new ScheduledTask(handler, task);
        handler.postDelayed(job, Math.max(delayMs, 0));
        return job;
    }

    /**
     * Runs the task now when on the main thread, otherwise posts it to the main looper.
     */
    public static void runOnMain(Runnable task) {
        if (isMainThread()) task.run();
        else post(task);
    }

    public static void runInBackground(Runnable task) {
        getBackground().execute(task);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static final class ScheduledTask implements Runnable, CancelableTask {
        private final Handler handler;
        private volatile Runnable task;

        ScheduledTask(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void run() {
            Runnable task = this.task;
            this.task = null;
            if (task != null) task.run();
        }

        @Override
        public void cancel() {
            task = null;
            handler.removeCallbacks(this);
        }
    }
}
