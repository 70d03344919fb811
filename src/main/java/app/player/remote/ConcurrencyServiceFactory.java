/*
 * Koin factory that builds ConcurrencyService from the Retrofit registered under the string
 * qualifier retrofitConcurrency, rather than from the default unqualified one.
 */
package app.player.remote;

import app.player.remote.concurrency.ConcurrencyService;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

public final class ConcurrencyServiceFactory extends Lambda implements Function2 {
    public static final ConcurrencyServiceFactory INSTANCE = new ConcurrencyServiceFactory();

    public ConcurrencyServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parameters = (DefinitionParameters) obj2;
        // Both checks throw NullPointerException if Koin passes a null scope or parameter set; the
        // parameters are not used further.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Checks a constant name, so it cannot fail.
        Intrinsics.checkParameterIsNotNull("retrofitConcurrency", "name");
        StringQualifier qualifier = new StringQualifier("retrofitConcurrency");
        // Koin matches on type and qualifier together, so without a Retrofit carrying this
        // qualifier the lookup raises an error instead of falling back to the unqualified
        // instance.
        Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null);
        Module module = VideoModule.module;
        return (ConcurrencyService) retrofit.create(ConcurrencyService.class);
    }
}
