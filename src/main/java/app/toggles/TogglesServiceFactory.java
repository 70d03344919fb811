/*
 * Produces a TogglesService implementation from the Retrofit instance resolved in the calling Koin
 * scope, and rejects a null result.
 */
package app.toggles;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;


public final class TogglesServiceFactory extends Lambda implements Function2 {
    public static final TogglesServiceFactory INSTANCE = new TogglesServiceFactory();

    @Override
    public Object invoke(Object receiver, Object it) {
        // Retrofit is resolved, not built here, so a loaded module must define it. Each factory
        // call creates a new proxy.
        Retrofit retrofit = (Retrofit) ((Scope) receiver).get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        Module module = TogglesModule.module;
        Object create = retrofit.create(TogglesService.class);
        // If create returns null, this throws NullPointerException carrying the source expression,
        // so a null never reaches callers.
        Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(TogglesService::class.java)");
        return (TogglesService) create;
    }

    public TogglesServiceFactory() {
        // Arity 2 covers the scope and the parameters.
        super(2);
    }
}
