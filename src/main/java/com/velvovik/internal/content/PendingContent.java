package com.velvovik.internal.content;

import com.velvovik.sdk.base.TaskDispatcher;

/**
 * Work that waits until its manager is configured; start() runs it on the main thread.
 */
public final class PendingContent {
    public final Runnable task;

    public PendingContent(Runnable task) {
        this.task = task;
    }

    public void start() {
        TaskDispatcher.runOnMain(task);
    }
}
