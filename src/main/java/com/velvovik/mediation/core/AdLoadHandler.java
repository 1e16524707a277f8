package com.velvovik.mediation.core;

/**
 * What an adapter returns for a load: a handle of the load in progress.
 */
public interface AdLoadHandler {
}
