/*
 * Koin factory lambda that builds the account repository. It pulls the remote service, local store
 * and event tracker from the calling scope. Together with the IO dispatcher, these are handed to
 * AccountRepositoryImpl.
 */
package app.account2;

import app.analytics.EventTracker;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the account repository from the two account sources
 * and the event tracker.
 */
public final class AccountViewModelDefinition extends Lambda<AccountRepositoryImpl> implements Function2<Scope, DefinitionParameters, AccountRepositoryImpl> {

    public static final AccountViewModelDefinition INSTANCE = new AccountViewModelDefinition();

    @Override
    public AccountRepositoryImpl invoke(Scope factory, DefinitionParameters params) {
        // Each lookup is unqualified and without parameters, so a matching definition must already
        // be registered in some loaded module or resolution fails.
        final AccountRemoteService remoteService = (AccountRemoteService) factory.get(Reflection.getOrCreateKotlinClass(AccountRemoteService.class), null, null);
        final AccountLocalStore localStore = (AccountLocalStore) factory.get(Reflection.getOrCreateKotlinClass(AccountLocalStore.class), null, null);
        final EventTracker analyticsService = (EventTracker) factory.get(Reflection.getOrCreateKotlinClass(EventTracker.class), null, null);

        // The IO dispatcher is passed in, not chosen inside the repository.
        return new AccountRepositoryImpl(remoteService, localStore, analyticsService, kotlinx.coroutines.Dispatchers.getIO());
    }

    public AccountViewModelDefinition() {
        // The arity of 2 matches invoke, which takes a scope and definition parameters.
        super(2);
    }
}
