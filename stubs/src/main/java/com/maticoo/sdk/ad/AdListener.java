// Stand-in for the Maticoo SDK (com.maticoo.sdk): only the members this project calls.
package com.maticoo.sdk.ad;

/**
 * Base of the full-screen ad listeners.
 */
public abstract class AdListener {
}
