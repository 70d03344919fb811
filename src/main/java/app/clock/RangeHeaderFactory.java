/*
 * Injection provider that builds a NetworkClock on each get() from the Context and
 * SettingsRegistry supplied by its two providers.
 */
package app.clock;

import android.content.Context;

import app.download.api.SettingsRegistry;
import javax.inject.Provider;

public final class RangeHeaderFactory implements Provider {

    public final Provider<Context> contextProvider;

    public final Provider<SettingsRegistry> configProvider;

    public RangeHeaderFactory(Provider<Context> contextProvider, Provider<SettingsRegistry> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // Both providers are queried on every call and nothing is cached, so each call returns a
        // new instance.
        return new NetworkClock(
                this.contextProvider.get(),
                this.configProvider.get()
        );
    }
}
