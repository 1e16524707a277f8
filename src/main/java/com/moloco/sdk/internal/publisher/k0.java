package com.moloco.sdk.internal.publisher;

import android.content.SharedPreferences;

/**
 * Project helpers kept under this name (not part of the Moloco SDK).
 */
public final class k0 {
    private k0() {
    }

    /**
     * Drops the cached remote configuration of one CAS ID: every "adsremote…" preference key with
     * the suffix, so the next initialization fetches the configuration again.
     */
    public static void J(SharedPreferences.Editor editor, SharedPreferences preferences, String suffix) {
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith("adsremote") && key.endsWith(suffix)) {
                editor.remove(key);
            }
        }
    }
}
