/*
 * Koin factory for the ConcurrencyRemoteSource binding in VideoModuleDefinition. It resolves
 * ConcurrencyService from the scope with no qualifier and wraps it in a new
 * ConcurrencyRemoteDataSource.
 */
package app.player.remote;

import app.player.remote.concurrency.ConcurrencyRemoteDataSource;
import app.player.remote.concurrency.ConcurrencyService;


import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class ConcurrencyRepositoryFactory extends Lambda implements Function2 {
    public static final ConcurrencyRepositoryFactory INSTANCE = new ConcurrencyRepositoryFactory();

    public ConcurrencyRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument, the definition parameters, is ignored. Resolving ConcurrencyService
        // runs ConcurrencyServiceFactory, which uses the retrofitConcurrency Retrofit.
        ConcurrencyService concurrencyService = (ConcurrencyService) ((Scope) obj).get(Reflection.getOrCreateKotlinClass(ConcurrencyService.class), null, null);
        Module module = VideoModule.module;
        // Throws NullPointerException here if the service lookup returned null.
        Intrinsics.checkNotNullParameter(concurrencyService, "concurrencyService");
        return new ConcurrencyRemoteDataSource(concurrencyService);
    }
}
