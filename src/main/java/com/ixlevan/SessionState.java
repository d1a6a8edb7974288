/*
 * Tracks one session's fixed id, payload, counter, version and active/closed flags; a new state
 * starts inactive and not closed, with counter and version at zero. clone copies each field into a
 * new object, but both objects share the same payload reference.
 */
package com.ixlevan;

import java.io.Serializable;

public final class SessionState implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    public final int sessionId;
    public VersionedBlob payload;
    public int counter;
    public int version;
    public boolean active;
    public boolean closed;

    static {
        app.nativebridge.StringTable.a(SessionState.class, 344);
    }

    public SessionState(int sessionId) {
        this.sessionId = sessionId;
        active = false;
        closed = false;
    }

    @Override
    public final SessionState clone() {
        SessionState copy = new SessionState(sessionId);
        copy.payload = payload;
        copy.counter = counter;
        copy.version = version;
        copy.active = active;
        copy.closed = closed;
        return copy;
    }
}
