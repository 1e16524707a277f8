package com.velvovik.internal.content;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.main.MainAdAdapter;

import java.util.ArrayList;

import unnamed.ItemDeque;

/**
 * Per-format load queue of one manager: one request loads at a time (current), the others wait in
 * pending. NativeAdLoader2.completeLoadQueue moves on to the next request.
 */
public final class LoadQueue {
    public final Object lock = new Object();
    public ArrayList<BaseContentAd> activeAds = new ArrayList<>();
    public Object current;
    public ItemDeque<NativeAdLoader2> pending = new ItemDeque<>();

    /**
     * The ad's request becomes current and starts when the queue is free (or when it is already
     * current, as when the queue continues with it); otherwise it waits in pending. The callback is
     * attached first, so a waiting request can be resumed through it.
     */
    public void enqueue(BaseContentAd ad, MainAdAdapter mainAdapter) {
        NativeAdLoader2 request = ad.adContent;
        request.setCallback(ad);
        synchronized (lock) {
            if (!activeAds.contains(ad)) activeAds.add(ad);
            if (current != null && current != request) {
                pending.remove(request);
                pending.addLast(request);
                return;
            }
            current = request;
        }
        ad.logLoadRequest(mainAdapter);
        ad.scheduleCoreTimeout();
        request.initializeAdapter();
    }
}
