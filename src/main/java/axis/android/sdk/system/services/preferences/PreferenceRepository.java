/*
 * Reads and writes values in the app's default SharedPreferences. Reads return an Optional that is
 * empty when the key is absent, and writes use apply(), which updates memory at once and saves to
 * disk in the background.
 */
package axis.android.sdk.system.services.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import axis.android.sdk.objects.Optional;
import axis.android.sdk.objects.functional.Func1;

public class PreferenceRepository {

    private final SharedPreferences defaultSharedPreferences;

    public PreferenceRepository(Context context) {
        this.defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public Optional<String> getStringPreference(@NonNull String key) {
        return getOptional(key, prefKey -> defaultSharedPreferences.getString(prefKey, null));
    }

    public Optional<Integer> getIntPreference(@NonNull String key) {
        // The default 0 is never returned for a missing key, because getOptional checks contains
        // first; a stored 0 gives Optional of 0.
        return getOptional(key, prefKey -> defaultSharedPreferences.getInt(prefKey, 0));
    }

    public void setStringPreference(@NonNull String key, String value) {
        defaultSharedPreferences.edit()
                .putString(key, value)
                .apply();
    }

    public void setIntPreference(@NonNull String key, Integer value) {
        // Unboxing a null value throws NullPointerException here.
        defaultSharedPreferences.edit()
                .putInt(key, value)
                .apply();
    }

    public void removePreference(@NonNull String key) {
        defaultSharedPreferences.edit()
                .remove(key)
                .apply();
    }

    private <T> Optional<T> getOptional(String key, Func1<String, T> getter) {
        // Without contains(), a missing key and a stored default value could not be told apart.
        if (defaultSharedPreferences.contains(key)) {
            return Optional.ofNullable(getter.call(key));
        } else {
            return Optional.empty();
        }
    }
}
