package com.instabug.library.diagnostics.nonfatals.model;

import com.instabug.library.model.State;

public final class NonFatalEventInfo {
    public final long duration;
    public final String sessionId;
    public State state;
    public long timestamp;

    /**
     * Only timestamp and state stay mutable; duration and sessionId are fixed at construction.
     */
    public NonFatalEventInfo(long timestamp, long duration, String sessionId) {
        this.timestamp = timestamp;
        this.duration = duration;
        this.sessionId = sessionId;
    }
}
