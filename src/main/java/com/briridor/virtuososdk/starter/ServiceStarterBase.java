package com.briridor.virtuososdk.starter;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

/**
 * The app's receiver that starts the download service: on the engine's start request (checked
 * against the app's authority) and after the device boots. The app supplies the foreground
 * notification and the class that builds later ones.
 */
public abstract class ServiceStarterBase extends BroadcastReceiver {
    public Handler mainHandler;

    public abstract Notification createNotification(Context context, Intent intent);

    public abstract Class<?> getNotificationProviderClass();

    public abstract void handleBoot(Context context);

    public abstract void startDownloadService(Context context, Intent service, boolean force);

    public abstract boolean checkAuthority(Context context, Intent intent);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            handleBoot(context);
        } else if (action.endsWith("virtuoso.intent.action.START_SERVICE")) {
            if (checkAuthority(context, intent)) {
                startDownloadService(context, new Intent(intent), true);
            } else {
                CnCLogger.Log.w("start request for another authority ignored: " + CommonUtil.getClientPackageName(context));
            }
        }
    }
}
