package com.velvovik.internal.services;

import unnamed.ItemDeque;

/**
 * Shared state of the screen ads: the auto show queue (weak references to ScreenAd) and the time
 * before which no screen ad may show.
 */
public final class ScreenAdRegistry {
    public final Object lock = new Object();
    public final ItemDeque<Object> autoShowQueue = new ItemDeque<>();
    public volatile long nextShowTime;
}
