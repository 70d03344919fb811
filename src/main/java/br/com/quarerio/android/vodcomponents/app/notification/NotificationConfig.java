/*
 * Supplies the Airship configuration through Autopilot. createAirshipConfigOptions builds
 * production options from string, icon and color resources. onAirshipReady then applies the master
 * switch and, the first time, turns on the default tags. onAirshipReady depends on
 * createAirshipConfigOptions having run first, because that call stores the Context it needs to
 * reach NotificationController.
 */
package br.com.quarerio.android.vodcomponents.app.notification;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import br.com.quarerio.android.vodcomponents.R;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

public class NotificationConfig extends Autopilot {

    private static final String TAG = "Notification Config";
    private Context context;

    @Nullable
    @Override
    public AirshipConfigOptions createAirshipConfigOptions(@NonNull Context context) {
        Log.d(TAG,"createAirshipConfigOptions");

        // Kept for onAirshipReady, which receives no Context of its own.
        this.context = context;

        AirshipConfigOptions options = new AirshipConfigOptions.Builder()
                .setProductionAppKey(context.getString(R.string.notification_prod_key))
                .setProductionAppSecret(context.getString(R.string.notification_prod_secret))
                .setInProduction(true)
                .setGcmSender(context.getString(R.string.notification_gcm_sender))
                .setNotificationIcon(R.mipmap.ic_logo_tc_white)
                .setNotificationAccentColor(context.getResources().getColor(R.color.fundo_notificacao))
                .build();

        return options;
    }

    @Override
    public void onAirshipReady(UAirship airship) {
        Log.d(TAG,"onAirshipReady");

        NotificationController controller = NotificationController.
                getInstance(context);

        // isMasterNotificationEnabled is true on the first run, so the master switch starts on;
        // later runs keep the user's setting, such as an earlier disableMasterNotification.
        airship.getPushManager().setUserNotificationsEnabled(controller.isMasterNotificationEnabled());

        // hasFeaturedFlag returns false only while its stored marker is absent and records the
        // marker as it reads it, so all default tags are enabled just once.
        if (!controller.hasFeaturedFlag()) {
            controller.enableAllNotification();
        }


    }
}
