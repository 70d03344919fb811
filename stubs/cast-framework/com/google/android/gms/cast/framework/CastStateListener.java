// Stand-in for the Google Cast framework (play-services-cast-framework; only androidx-era versions are served, which do not link with the support library 28 build).
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
