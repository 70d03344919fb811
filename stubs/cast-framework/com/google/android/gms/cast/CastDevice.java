// Stand-in for the Google Cast framework (play-services-cast-framework; only androidx-era versions are served, which do not link with the support library 28 build).
package com.google.android.gms.cast;

/** A receiver device on the network, known by its id and the name it shows. */
public class CastDevice {
    private final String deviceId;
    private final String friendlyName;

    public CastDevice(String deviceId, String friendlyName) {
        this.deviceId = deviceId;
        this.friendlyName = friendlyName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
