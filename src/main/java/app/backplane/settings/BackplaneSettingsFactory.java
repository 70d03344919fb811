/*
 * Builds a new BackplaneSettings on every get() call, taking the context, the package name (passed
 * as the process name) and the clock from the three injected providers at that moment. No instance
 * is cached, so each call yields a separate settings object.
 */
package app.backplane.settings;

import android.content.Context;

import app.download.api.PlaybackCursor;
import javax.inject.Provider;

public final class BackplaneSettingsFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<String> packageNameProvider;
    public final Provider<PlaybackCursor> clockProvider;

    public BackplaneSettingsFactory(Provider<Context> contextProvider, Provider<String> packageNameProvider, Provider<PlaybackCursor> clockProvider) {
        this.contextProvider = contextProvider;
        this.packageNameProvider = packageNameProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        return new BackplaneSettings(this.contextProvider.get(), this.packageNameProvider.get(), this.clockProvider.get());
    }
}
