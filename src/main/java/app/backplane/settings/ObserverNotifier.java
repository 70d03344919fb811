/*
 * Runs after the registry's first load: it holds the registry lock, calls each queued load
 * listener, logs and skips any listener that throws, then empties the queue and unlocks.
 */
package app.backplane.settings;

import com.briridor.virtuososdk.utility.logger.CnCLogger;

import app.download.api.SettingsRegistry;

import java.util.concurrent.TimeUnit;

/**
 * Implement a runnable that notifies observers safely.
 */
public class ObserverNotifier implements Runnable {
    public final RegistryImpl registry;

    public ObserverNotifier(RegistryImpl registry) {
        this.registry = registry;
    }

    @Override
    public void run() {
        try {
            // If locking throws, the listeners are still notified, just without holding the lock.
            registry.lock.lock();
        } catch (Exception e) {
            CnCLogger.Log.w("Exception while locking to notify observers");
        }
        for (SettingsRegistry.RegistryLoadListener listener : registry.observers) {
            try {
                listener.registryLoaded();
            } catch (Exception ex) {
                //protect against exceptions in implementors.
                CnCLogger.Log.w("Exception in registryLoaded", ex);
            }
        }
        // Clearing drops the served listeners; once loaded is true, addListener calls new
        // listeners directly instead of queuing them.
        registry.observers.clear();
        try {
            registry.lock.unlock();
        } catch (Exception e) {
            CnCLogger.Log.w("Exception while unlocking to notify observers");
        }
    }
}
