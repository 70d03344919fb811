/*
 * Process-wide singleton that controls Airship push notifications in two ways. A master switch
 * turns user notifications on or off through the PushManager, and per-topic tags are added to or
 * removed from the device registration. NotificationPreferences supplies one-shot first-run
 * markers that decide the defaults. The Context from the first getInstance call is the only one
 * ever used.
 */
package br.com.quarerio.android.vodcomponents.app.notification;

import android.content.Context;
import android.util.Log;

import com.urbanairship.UAirship;

public class NotificationController implements NotificationInterface{

    private static final String TAG = "Notification Controler";
    public static final String TAG_NOTIFICATION_FEATURED = "destaques";
    private static NotificationController notificationControler;
    /**
     * Tags turned on by enableAllNotification; the single entry matches TAG_NOTIFICATION_FEATURED.
     */
    String[] tags = { "destaques" };


    private UAirship uAirship;
    private final Context context;
    private NotificationPreferences notificationPreferences;

    private NotificationController(Context activity){
        Log.d(TAG,"notification controler");
        // UAirship.shared() expects the library to have taken off, so the instance should be
        // created from onAirshipReady or later.
        this.uAirship = UAirship.shared();
        this.notificationPreferences = new NotificationPreferences(activity);
        this.context = activity;
    }

    /**
     * Lazily creates the single instance; the argument matters only on the first call.
     */
    public static NotificationController getInstance(Context activity){
        if (notificationControler == null) {
            notificationControler = new NotificationController(activity);
        }
        return (notificationControler);
    }

    @Override
    public void enableMasterNotification(){
        Log.d(TAG,"master enabled");
        uAirship.getPushManager().setUserNotificationsEnabled(true);
    }

    @Override
    public void disableMasterNotification(){
        Log.d(TAG,"master disabled");
        uAirship.getPushManager().setUserNotificationsEnabled(false);
    }

    @Override
    public boolean isMasterNotificationEnabled(){
        // This check also stores the marker, so the first call ever returns true and later calls
        // return the PushManager's current value.
        if (!notificationPreferences.hasMasterNotificationFlag()) {
            return true;
        } else {
            return uAirship.getPushManager().getUserNotificationsEnabled();
        }
    }


    @Override
    public void disableNotification(String TAG){
        Log.d("Notification Controler", "notification disabled");
        uAirship.getPushManager().editTags()
                .removeTag(TAG)
                .apply();
        // Requests a registration update so the changed tag set is sent to the service.
        uAirship.getPushManager().updateRegistration();
    }

    @Override
    public void enableNotification(String TAG){
        Log.d("Notification Controler", "featured enabled");
        uAirship.getPushManager().editTags()
                .addTag(TAG)
                .apply();
        uAirship.getPushManager().updateRegistration();
    }

    @Override
    public boolean isNotificationEnabled(String TAG){
        Log.d("Notification Controler", "is featured enabled? ");
        // Reads the locally held tag set rather than querying the service.
        return (uAirship.getPushManager().getTags().contains(TAG));
    }

    @Override
    public void enableAllNotification(){
        Log.d("Notification Controler", "enable all notifications ");

        for (String tag : tags) {
            enableNotification(tag);
        }

    }

    public boolean hasFeaturedFlag(){
        // Reading this flag also records it; see NotificationPreferences.
        return notificationPreferences.hasFeaturedFlag();
    }



}
