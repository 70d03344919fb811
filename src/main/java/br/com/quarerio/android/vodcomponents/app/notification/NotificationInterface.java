/*
 * Contract for a master notification switch and per-tag subscriptions, implemented by
 * NotificationController.
 */
package br.com.quarerio.android.vodcomponents.app.notification;

public interface NotificationInterface {

    public void enableMasterNotification();
    public void disableMasterNotification();
    public boolean isMasterNotificationEnabled();

    public void disableNotification(String tag);
    public void enableNotification(String tag);
    public boolean isNotificationEnabled(String tag);

    public void enableAllNotification();

}
