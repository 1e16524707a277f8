package com.velvovik.internal.services;

/**
 * The app session: the time of the past parts of the session, and the start of the running part
 * (elapsedRealtime; 0 while paused).
 */
public final class SessionInfo {
    public long baseMillis;
    public long startTime;
}
