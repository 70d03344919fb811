package com.briridor.virtuososdk.client;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

/**
 * Supplied by the application (named by its service starter): builds the notification the
 * download service shows while it runs in the foreground, and keeps it current as download
 * broadcasts arrive.
 */
public interface IForegroundNotificationProvider {

    /** Whether the broadcast should update the foreground notification. */
    boolean shouldUpdateForegroundServiceNotificationOnIntent(Context context, Intent intent);

    /** The context the provider looks its system services up with. */
    void prepareNotificationProvider(Context context);

    /** The notification the service currently shows. */
    void setExistingNotificationForReuse(Notification notification);

    /** Builds the notification for the asset the broadcast is about. */
    Notification getForegroundServiceNotification(Context context, IAsset asset, Intent intent);
}
