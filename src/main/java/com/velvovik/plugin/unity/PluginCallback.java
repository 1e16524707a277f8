package com.velvovik.plugin.unity;

/**
 * Initialization callback of the Unity plugin, kept by the main adapter in its init callbacks.
 */
public interface PluginCallback {
    /**
     * The manager's initialization ended: error is null when its configuration was applied, else
     * why none was.
     */
    void onInitialized(String error);
}
