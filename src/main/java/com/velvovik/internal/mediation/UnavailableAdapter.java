package com.velvovik.internal.mediation;

import com.velvovik.mediation.core.MediationAdapter;

/**
 * The adapter of a network that is not integrated.
 */
public final class UnavailableAdapter extends MediationAdapter {
    public static final UnavailableAdapter INSTANCE = new UnavailableAdapter();

    private UnavailableAdapter() {
    }
}
