// Stand-in for the Google Cast framework (play-services-cast-framework; only androidx-era versions are served, which do not link with the support library 28 build).
package com.google.android.gms.cast.framework;

/** The states that CastContext reports to its listeners. */
public final class CastState {
    public static final int NO_DEVICES_AVAILABLE = 1;
    public static final int NOT_CONNECTED = 2;
    public static final int CONNECTING = 3;
    public static final int CONNECTED = 4;

    private CastState() {
    }
}
