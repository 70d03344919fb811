/*
 * Provider whose get() builds a new PowerMonitor, not a ConnectivityMonitor, from the injected
 * Context on every call.
 */
package app.monitor;

import android.content.Context;
import javax.inject.Provider;

public final class ContextFactory implements Provider {
    public final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> provider) {
        contextProvider = provider;
    }

    @Override
    public Object get() {
        return new PowerMonitor(contextProvider.get());
    }
}
