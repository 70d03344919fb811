/*
 * Builds a new PushRegistrationManager on each get() call, from the Context and backplane settings
 * that its two injected providers return at that moment.
 */
package app.backplane.sync;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;

import javax.inject.Provider;

public final class PushRegistrationManagerFactory implements Provider
{
    public final Provider<Context> contextProvider;

    public final Provider<IInternalBackplaneSettings> settingsProvider;

    public PushRegistrationManagerFactory(
            Provider<Context> contextProvider, Provider<IInternalBackplaneSettings> settingsProvider)
    {

        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get()
    {
        // Each call creates a separate manager. The managers share only the static push type
        // chosen when the manager class loads.
        return new PushRegistrationManager(contextProvider.get(), settingsProvider.get());
    }
}
