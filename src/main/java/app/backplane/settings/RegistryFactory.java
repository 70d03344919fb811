package app.backplane.settings;

import android.content.Context;

import javax.inject.Provider;

/**
 *  Provider that creates a {@link RegistryImpl} from the supplied context and settings path.
 */
public final class RegistryFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<String> settingsPathProvider;

    public RegistryFactory(Provider<Context> contextProvider, Provider<String> settingsPathProvider) {
        this.contextProvider = contextProvider;
        this.settingsPathProvider = settingsPathProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new instance, which starts its own thread and initial load.
        return new RegistryImpl(contextProvider.get(), settingsPathProvider.get());
    }
}
