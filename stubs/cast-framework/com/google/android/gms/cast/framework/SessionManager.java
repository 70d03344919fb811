// Stand-in for the Google Cast framework (play-services-cast-framework; only androidx-era versions are served, which do not link with the support library 28 build).
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;

/** Keeps the current Cast session, if a receiver is connected. */
public class SessionManager {
    private final CastContext castContext;
    private CastSession currentCastSession;

    SessionManager(CastContext castContext) {
        this.castContext = castContext;
    }

    public CastSession getCurrentCastSession() {
        return currentCastSession;
    }

    /** Connects to a receiver (the stand-in finds none by itself: a test hands one in). */
    public CastSession startSession(CastDevice device) {
        currentCastSession = new CastSession(device);
        castContext.notifyCastState();
        return currentCastSession;
    }

    public void endCurrentSession(boolean stopCasting) {
        if (currentCastSession != null) {
            if (stopCasting) {
                currentCastSession.getRemoteMediaClient().stop();
            }
            currentCastSession = null;
            castContext.notifyCastState();
        }
    }
}
