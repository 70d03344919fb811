/*
 * Locks an activity to portrait on phones and leaves orientation to the system on tablets,
 * choosing the value from DeviceConfig.isTablet each time setOrientation is called.
 */
package br.jalvenex.play.ui.pagebehaviours;

import android.content.pm.ActivityInfo;

import axis.android.sdk.ui.common.DeviceConfig;

import br.jalvenex.play.ui.common.JalvenexActivity;

/**
 * Sets the requested page orientation: portrait on phones, unspecified on tablets.
 */
public class OrientationBehaviour {
    private OrientationBehaviour() {

    }

    public static void setOrientation(JalvenexActivity activity) {
        int requestedOrientation = getScreenOrientation();
        activity.setRequestedOrientation(requestedOrientation);
    }

    private static int getScreenOrientation() {
        // Unspecified lets the system pick the orientation on tablets, while every other device is
        // held in portrait.
        return DeviceConfig.isTablet() ?
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
