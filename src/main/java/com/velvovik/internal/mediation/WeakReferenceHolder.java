package com.velvovik.internal.mediation;

/**
 * Holds one reference (a WeakReference where the owner wants it weak).
 */
public final class WeakReferenceHolder {
    public Object reference;

    /**
     * defaults: bit mask of the arguments left at their default (not used).
     */
    public WeakReferenceHolder(Object reference, int defaults) {
        this.reference = reference;
    }
}
