package app.clock;

import android.content.Context;

import app.download.api.SettingsRegistry;

public final class RangeHeaderFactory implements v.a.a {

    public final v.a.a<Context> contextProvider;

    public final v.a.a<SettingsRegistry> configProvider;

    public RangeHeaderFactory(v.a.a<Context> contextProvider, v.a.a<SettingsRegistry> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return new NetworkClock(
                this.contextProvider.get(),
                this.configProvider.get()
        );
    }
}
