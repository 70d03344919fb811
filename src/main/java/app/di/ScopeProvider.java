/*
 * Deferred lookup that asks the Koin root scope for a CoroutineScope under the stored qualifier
 * each time it is invoked. With applicationCoroutineScope it yields the supervisor-backed
 * main-thread scope from ApplicationScopeFactory.
 */
package app.di;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class ScopeProvider extends Lambda implements Function0 {
    public final KoinComponent receiver$0;
    public final Qualifier qualifier;
    public ScopeProvider(KoinComponent component, Qualifier qualifier, Function0 function0) {
        super(0);
        this.receiver$0 = component;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke() {
        Koin koin = this.receiver$0.getKoin();
        Qualifier qualifier = this.qualifier;
        // Null parameters, since the CoroutineScope definition takes none.
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), qualifier, null);
    }
}
