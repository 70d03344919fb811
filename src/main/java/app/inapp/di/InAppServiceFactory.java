/*
 * Koin factory that asks the scope for the unqualified Retrofit instance and returns a
 * Retrofit-generated implementation of InAppService.
 */
package app.inapp.di;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class InAppServiceFactory extends Lambda implements Function2 {
    public static final InAppServiceFactory INSTANCE = new InAppServiceFactory();

    public InAppServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Retrofit retrofit = (Retrofit) ((Scope) obj).get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        Module module = InAppModule.module;
        // Retrofit implements the interface at runtime, and the factory kind means this runs again
        // on every lookup.
        return (InAppService) retrofit.create(InAppService.class);
    }
}
