/*
 * Produces a CommunicationService implementation from the Retrofit instance resolved in the
 * calling scope.
 */
package app.communication2;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;


public final class CommunicationServiceFactory extends Lambda implements Function2 {
    public static final CommunicationServiceFactory INSTANCE = new CommunicationServiceFactory();

    @Override
    public Object invoke(Object receiver, Object it) {
        // Retrofit comes from the scope rather than being built here, so it must be defined in a
        // loaded module. Because the binding is a factory, each call yields a new proxy.
        Retrofit retrofit = (Retrofit) ((Scope) receiver).get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        Module module = CommunicationModule.module;
        return retrofit.create(CommunicationService.class);
    }

    public CommunicationServiceFactory() {
        // Arity 2 covers the scope and the parameters.
        super(2);
    }
}
