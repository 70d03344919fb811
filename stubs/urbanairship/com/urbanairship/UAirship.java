// Stand-in for the Urban Airship SDK (not served by any registry): the shared instance; push registration is kept locally.
package com.urbanairship;

import android.content.Context;

import com.urbanairship.push.PushManager;

public class UAirship {

    private static UAirship shared;

    private final AirshipConfigOptions options;
    private final PushManager pushManager;

    private UAirship(Context context, AirshipConfigOptions options) {
        this.options = options;
        this.pushManager = new PushManager(context);
    }

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    /**
     * Replaces any shared instance and calls back at once, unlike the SDK, which ignores a repeat
     * takeOff and takes off asynchronously.
     */
    public static synchronized void takeOff(Context context, AirshipConfigOptions options, OnReadyCallback callback) {
        shared = new UAirship(context.getApplicationContext(), options);
        if (callback != null) {
            callback.onAirshipReady(shared);
        }
    }

    public static synchronized boolean isFlying() {
        return shared != null;
    }

    public static synchronized UAirship shared() {
        if (shared == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return shared;
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return options;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
