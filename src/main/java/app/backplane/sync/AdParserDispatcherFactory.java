/*
 * Supplies a new AdParserDispatcher on each get() call, built with the Context that the injected
 * provider returns at that moment.
 */
package app.backplane.sync;

import android.content.Context;

import javax.inject.Provider;

public final class AdParserDispatcherFactory implements Provider
{
    public final Provider<Context> contextProvider;

    public AdParserDispatcherFactory(Provider<Context> contextProvider)
    {

        this.contextProvider = contextProvider;
    }

    @Override
    public Object get()
    {
        return new AdParserDispatcher(contextProvider.get());
    }
}
