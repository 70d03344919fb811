// Stand-in for the Urban Airship SDK (not served by any registry): notification switch and tags kept in preferences; no push service is reached.
package com.urbanairship.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PushManager {

    private final SharedPreferences prefs;

    public PushManager(Context context) {
        prefs = context.getSharedPreferences("com.urbanairship.push", Context.MODE_PRIVATE);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        prefs.edit().putBoolean("user_notifications_enabled", enabled).apply();
    }

    public boolean getUserNotificationsEnabled() {
        return prefs.getBoolean("user_notifications_enabled", false);
    }

    public Set<String> getTags() {
        return new HashSet<>(prefs.getStringSet("tags", new HashSet<String>()));
    }

    public TagEditor editTags() {
        return new TagEditor();
    }

    /**
     * Does nothing here, so tags and the notification switch never reach a server, unlike the SDK,
     * which queues a channel registration update.
     */
    public void updateRegistration() {
    }

    public class TagEditor {
        private final Set<String> tags = getTags();

        public TagEditor addTag(String tag) {
            tags.add(tag);
            return this;
        }

        public TagEditor removeTag(String tag) {
            tags.remove(tag);
            return this;
        }

        public void apply() {
            prefs.edit().putStringSet("tags", tags).apply();
        }
    }
}
