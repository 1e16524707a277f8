// Stand-in for the Maticoo SDK (com.maticoo.sdk): only the members this project calls.
package com.maticoo.sdk;

import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

/**
 * What the stand-in's ad formats share. The load of every format; and, for a full-screen format
 * (InterstitialAd, RewardedVideoAd), one listener per unit id, the units loaded and not shown,
 * and the ad on screen, which the user's part (click, close) goes to.
 *
 * @param <L> the format's listener
 */
public final class AdUnits<L> {
    private final HashMap<String, L> listeners = new HashMap<>();
    private final HashSet<String> readyUnits = new HashSet<>();
    private MaticooIds adOnScreen;

    /**
     * A failed load, as the format's listener reports it.
     */
    public interface LoadFailed<L> {
        void report(L listener, MaticooIds ids, ComponentError error);
    }

    /**
     * Answers on the main looper, to the listener that listener gives then (none: no answer):
     * loaded when the SDK is initialized and the unit id is not empty, else the error.
     */
    public static <L> void load(final String unitId, final String bidToken, final Supplier<L> listener,
                                final BiConsumer<L, MaticooIds> loaded, final LoadFailed<L> failed) {
        MaticooAds.post(() -> {
            L l = listener.get();
            if (l == null) return;
            MaticooIds ids = new MaticooIds(bidToken != null, unitId, bidToken);
            ComponentError error = MaticooAds.checkLoad(unitId);
            if (error != null) failed.report(l, ids, error);
            else loaded.accept(l, ids);
        });
    }

    public void setListener(String unitId, L listener) {
        listeners.put(unitId, listener);
    }

    /**
     * Loads the unit for its listener; a loaded unit is ready.
     */
    public void load(final String unitId, String bidToken, final BiConsumer<L, MaticooIds> loaded,
                     LoadFailed<L> failed) {
        load(unitId, bidToken, () -> listeners.get(unitId), (l, ids) -> {
            readyUnits.add(unitId);
            loaded.accept(l, ids);
        }, failed);
    }

    public boolean isReady(MaticooIds ids) {
        return readyUnits.contains(ids.getUnitId());
    }

    /**
     * Puts the ad on screen and reports the show on the main looper.
     */
    public void show(final MaticooIds ids, final BiConsumer<L, MaticooIds> shown) {
        readyUnits.remove(ids.getUnitId());
        adOnScreen = ids;
        MaticooAds.post(() -> {
            L listener = listeners.get(ids.getUnitId());
            if (listener != null) shown.accept(listener, ids);
        });
    }

    public void destroy(String unitId) {
        readyUnits.remove(unitId);
        listeners.remove(unitId);
    }

    /**
     * Reports a click on the ad on screen.
     */
    public void click(BiConsumer<L, MaticooIds> clicked) {
        MaticooIds ids = adOnScreen;
        L listener = ids != null ? listeners.get(ids.getUnitId()) : null;
        if (listener != null) clicked.accept(listener, ids);
    }

    /**
     * Takes the ad off screen and reports its close.
     */
    public void close(BiConsumer<L, MaticooIds> closed) {
        MaticooIds ids = adOnScreen;
        adOnScreen = null;
        L listener = ids != null ? listeners.get(ids.getUnitId()) : null;
        if (listener != null) closed.accept(listener, ids);
    }
}
