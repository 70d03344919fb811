/*
 * Builds a BackplaneSyncManager from six injected providers, calling each provider once per get().
 * Each get() returns a new manager with its own lock and handler thread, so two managers obtained
 * this way do not share a lock.
 */
package app.backplane.sync;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;

import javax.inject.Provider;

import app.download.api.EventSource;
import app.download.api.PlaybackCursor;
import app.download.api.SettingsRegistry;

/**
 * Implements the raw Provider type, so get() returns Object and callers must cast the result.
 */
public final class BackplaneSyncManagerFactory implements Provider {
    public final Provider<Context> contextProvider;

    /**
     * Supplies the syncKey constructor argument.
     */
    public final Provider<String> keyProvider;

    public final Provider<IInternalBackplaneSettings> settingsProvider;

    public final Provider<SettingsRegistry> storeProvider;

    public final Provider<EventSource> dispatcherProvider;

    public final Provider<PlaybackCursor> clockProvider;

    public BackplaneSyncManagerFactory(
            Provider<Context> contextProvider,
            Provider<String> keyProvider,
            Provider<IInternalBackplaneSettings> settingsProvider,
            Provider<SettingsRegistry> storeProvider,
            Provider<EventSource> dispatcherProvider,
            Provider<PlaybackCursor> clockProvider) {
        this.contextProvider = contextProvider;
        this.keyProvider = keyProvider;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        return new BackplaneSyncManager(
                contextProvider.get(),
                keyProvider.get(),
                settingsProvider.get(),
                storeProvider.get(),
                dispatcherProvider.get(),
                clockProvider.get());
    }
}
