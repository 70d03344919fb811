package app.monitor;

import android.content.Context;

/**
 * Each call builds a new PowerMonitor from the context the provider returns.
 */
public final class ContextFactory implements v.a.a {
    public final v.a.a<Context> contextProvider;

    public ContextFactory(v.a.a<Context> provider) {
        // Context is read only when get() runs.
        contextProvider = provider;
    }

    @Override
    public Object get() {
        return new PowerMonitor(contextProvider.get());
    }
}
