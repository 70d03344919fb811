/*
 * Creates a new TogglesRemoteDataSourceImpl for each request, using the TogglesService and Moshi
 * resolved from the calling Koin scope.
 */
package app.toggles;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import com.squareup.moshi.Moshi;

public final class TogglesRepositoryFactory extends Lambda implements Function2 {
    public static final TogglesRepositoryFactory INSTANCE = new TogglesRepositoryFactory();

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        // Both dependencies must resolve from this scope: TogglesService from TogglesModule, and
        // Moshi from whichever module defines it.
        TogglesService togglesService = (TogglesService) scope.get(Reflection.getOrCreateKotlinClass(TogglesService.class), null, null);
        Moshi moshi = (Moshi) scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
        Module module = TogglesModule.module;
        // The resolved values go straight to the constructor, with no null check in this method.
        return new TogglesRemoteDataSourceImpl(togglesService, moshi);
    }

    public TogglesRepositoryFactory() {
        // Arity 2 covers the scope and the parameters.
        super(2);
    }
}
