// Stand-in for the Urban Airship SDK (not served by any registry): takes off with the Autopilot named in the manifest meta-data.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public abstract class Autopilot {

    public static final String AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot";

    /** Reads the Autopilot class from the manifest meta-data and takes off with its options. */
    public static synchronized void automaticTakeOff(Application application) {
        if (UAirship.isFlying()) {
            return;
        }
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString(AUTOPILOT_MANIFEST_KEY);
            if (name == null) {
                return;
            }
            final Autopilot autopilot = (Autopilot) Class.forName(name).newInstance();
            UAirship.takeOff(application, autopilot.createAirshipConfigOptions(application), new UAirship.OnReadyCallback() {
                @Override
                public void onAirshipReady(UAirship airship) {
                    autopilot.onAirshipReady(airship);
                }
            });
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            Log.e("Autopilot", "takeOff failed", e);
        }
    }

    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }

    public void onAirshipReady(UAirship airship) {
    }
}
