package com.velvovik.internal.consent;

import android.view.View;

import java.lang.ref.Reference;

import unnamed.ViewTracker;

/**
 * Controller of a banner view: the view, its visibility tracker and its state (2 = refresh when
 * the view is hidden). Its frame task (ActionTask kind 1) follows the view each animation frame.
 */
public abstract class ConsentController {
    public ViewTracker viewTracker;
    public Reference<View> viewRef;
    public int state;

    /**
     * Refreshes the content, with the state saved by the frame task.
     */
    public abstract void refresh(int savedState);
}
