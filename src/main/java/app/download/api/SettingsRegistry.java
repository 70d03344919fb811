/*
 * A string key-value registry that can load a value or a default for an EngineSettings entry,
 * reports through isLoaded whether it is loaded, and notifies RegistryLoadListener objects through
 * registryLoaded.
 */
package app.download.api;

import android.content.Context;

public interface SettingsRegistry {
    void addListener(RegistryLoadListener listener);
    void removeListener(RegistryLoadListener listener);
    void put(String key, String value);

    /** put, under the name the device registration calls it by. */
    default void setValue(String key, String value) {
        put(key, value);
    }
    String get(String key);
    boolean isLoaded();
    String loadDefault(Context context, EngineSettings setting);
    String loadValue(Context context, EngineSettings setting);
    interface RegistryLoadListener{
        void registryLoaded();
    }
}
