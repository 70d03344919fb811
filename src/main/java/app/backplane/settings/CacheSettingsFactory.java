/*
 * Builds a new CacheSettings from three injected providers each time get() is called, so this
 * factory itself never shares an instance.
 */
package app.backplane.settings;

import android.content.Context;

import javax.inject.Provider;

public final class CacheSettingsFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<String> nameProvider;
    public final Provider<RegistryImpl> storeProvider;

    public CacheSettingsFactory(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<RegistryImpl> storeProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // Resolves each provider at call time, in constructor argument order.
        return new CacheSettings(
            contextProvider.get(),
            nameProvider.get(),
            storeProvider.get());
    }
}
