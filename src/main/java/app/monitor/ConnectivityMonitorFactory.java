package app.monitor;

import android.content.Context;

/**
 * Each call builds a new ConnectivityMonitor, so callers do not share one receiver or listener
 * list.
 */
public final class ConnectivityMonitorFactory implements v.a.a {
    public final v.a.a<Context> contextProvider;

    public ConnectivityMonitorFactory(v.a.a<Context> provider) {
        contextProvider = provider;
    }

    @Override
    public Object get() {
        return new ConnectivityMonitor(contextProvider.get());
    }
}
