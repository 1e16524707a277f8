package com.velvovik.internal.integration;

import android.content.Context;

import java.util.ArrayList;

/**
 * The integration check that the integration log (ActionTask kind 2) prints: the result of the
 * mediation and the results of each network. Nothing in this build runs the check, so it holds a
 * silent mediation result and no networks.
 */
public final class IntegrationCheck {
    public final IntegrationResult mediationResult;
    public final ArrayList<IntegrationInfo> adapters = new ArrayList<>();

    public IntegrationCheck(Context context, String invalidStatus) {
        this.mediationResult = new IntegrationResult((byte) 0, "", "");
    }
}
