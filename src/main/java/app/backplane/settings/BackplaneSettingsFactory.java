package app.backplane.settings;

import android.content.Context;

import app.download.api.PlaybackCursor;

/**
 * Each get() builds a new BackplaneSettings from the three providers; no instance is cached.
 */
public final class BackplaneSettingsFactory implements v.a.a {
    public final v.a.a<Context> contextProvider;
    public final v.a.a<String> packageNameProvider;
    public final v.a.a<PlaybackCursor> clockProvider;

    public BackplaneSettingsFactory(v.a.a<Context> contextProvider, v.a.a<String> packageNameProvider, v.a.a<PlaybackCursor> clockProvider) {
        this.contextProvider = contextProvider;
        this.packageNameProvider = packageNameProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        return new BackplaneSettings(this.contextProvider.get(), this.packageNameProvider.get(), this.clockProvider.get());
    }
}
