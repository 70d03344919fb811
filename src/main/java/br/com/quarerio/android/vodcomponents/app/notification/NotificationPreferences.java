/*
 * Stores one-shot first-run markers in a private SharedPreferences file. Each has-method reads its
 * marker with a default of false and then writes true. It therefore returns false on the first
 * call and true on every call after that, and calling it is what records the marker.
 */
package br.com.quarerio.android.vodcomponents.app.notification;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationPreferences {

    private static final String NOTIFICATION_PREFERENCES = "NOTIFICATION_PREFERENCES";
    private static final String NOTIFICATION_MASTER_ENABLED = "NOTIFICATION_MASTER_ENABLED";
    private static final String NOTIFICATION_HAS_FEATURED_FLAG = "NOTIFICATION_HAS_FEATURED_FLAG";

    private SharedPreferences preferences;

    public NotificationPreferences(Context activity){
        preferences = activity.getSharedPreferences(NOTIFICATION_PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean hasMasterNotificationFlag(){
        boolean hasFlag = preferences.getBoolean(NOTIFICATION_MASTER_ENABLED,false);
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // second call already sees true.
        preferences.edit().putBoolean(NOTIFICATION_MASTER_ENABLED, true).apply();
        return hasFlag;
    }

    public boolean hasFeaturedFlag(){
        boolean hasFlag = preferences.getBoolean(NOTIFICATION_HAS_FEATURED_FLAG,false);
        preferences.edit().putBoolean(NOTIFICATION_HAS_FEATURED_FLAG, true).apply();
        return hasFlag;
    }

}
