package com.velvovik.plugin.unity;

/**
 * Initialization callback of the Unity plugin, kept by the main adapter in its init callbacks.
 */
public interface PluginCallback {
}
