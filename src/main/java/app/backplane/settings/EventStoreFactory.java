/*
 * Builds BackplaneEventStore instances for dependency injection, drawing the context, authority,
 * settings and event sink from four separate providers.
 */
package app.backplane.settings;

import android.content.Context;

import app.download.api.SettingsRegistry;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get returns Object and callers must cast to
 * BackplaneEventStore.
 */
public final class EventStoreFactory implements Provider {

    private final Provider<Context> contextProvider;
    private final Provider<IInternalBackplaneSettings> settingsProvider;
    private final Provider<String> authorityProvider;
    private final Provider<SettingsRegistry> eventSinkProvider;

    public EventStoreFactory(Provider<Context> contextProvider, Provider<String> authorityProvider,
                             Provider<IInternalBackplaneSettings> settingsProvider,
                             Provider<SettingsRegistry> eventSinkProvider) {

        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.authorityProvider = authorityProvider;
        this.eventSinkProvider = eventSinkProvider;
    }

    /**
     * Each call asks every provider again and returns a new store; nothing is cached between
     * calls.
     */
    @Override
    public Object get() {

        return new BackplaneEventStore(
                contextProvider.get(), authorityProvider.get(),
                settingsProvider.get(), eventSinkProvider.get());
    }

}
