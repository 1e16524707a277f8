package com.velvovik.internal.mediation;

/**
 * A mutable holder of one value.
 */
public final class ObjectHolder {
    public Object value;

    /**
     * defaults: bit mask of the arguments left at their default (not used).
     */
    public ObjectHolder(int defaults) {
    }
}
