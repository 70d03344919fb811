/*
 * Provider whose get() builds a separate ConnectivityMonitor from the injected Context provider's
 * current value each time it is called.
 */
package app.monitor;

import android.content.Context;
import javax.inject.Provider;

public final class ConnectivityMonitorFactory implements Provider {
    public final Provider<Context> contextProvider;

    public ConnectivityMonitorFactory(Provider<Context> provider) {
        contextProvider = provider;
    }

    @Override
    public Object get() {
        return new ConnectivityMonitor(contextProvider.get());
    }
}
