// Stand-in for the Google Cast framework (play-services-cast-framework; only androidx-era versions are served, which do not link with the support library 28 build).
package com.google.android.gms.cast.framework.media.uicontroller;

import com.google.android.gms.cast.framework.CastSession;

/** Keeps a view in step with the session's media. */
public abstract class UIController {
    public void onMediaStatusUpdated() {
    }

    public void onSessionConnected(CastSession castSession) {
    }

    public void onSessionEnded() {
    }
}
