/*
 * Switches an activity between the two landscape orientations from the sensor angle in degrees;
 * angles away from 90 and 270 leave the requested orientation as it is.
 */
package app.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenOrientationListener extends OrientationEventListener {
    public final Activity activity;

    public FullscreenOrientationListener(Activity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override // android.view.OrientationEventListener
    public void onOrientationChanged(int orientation) {
        // Only within 5 degrees counts: 93 selects reverse landscape, 95 changes nothing. An
        // unknown orientation (-1) never matches.
        if (Math.abs(orientation - 90) < 5) {
            // A device angle near 90 degrees requests reverse landscape and one near 270 requests
            // landscape; the request is repeated on every matching event while the angle stays in
            // range.
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (Math.abs(orientation - 270) < 5) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
