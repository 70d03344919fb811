/*
 * Supplies a new RemoteObserverBridge on each get() call, built with the Context that the injected
 * provider returns at that moment.
 */
package app.backplane.sync;

import android.content.Context;

import javax.inject.Provider;

public final class RemoteObserverBridgeFactory implements Provider
{
    public final Provider<Context> contextProvider;

    public RemoteObserverBridgeFactory(Provider<Context> contextProvider)
    {

        this.contextProvider = contextProvider;
    }

    @Override
    public Object get()
    {
        return new RemoteObserverBridge(contextProvider.get());
    }
}
