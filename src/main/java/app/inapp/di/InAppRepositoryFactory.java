/*
 * Koin factory behind the PurchaseService binding. It resolves the unqualified InAppService and
 * Moshi from the scope, checks that both are non-null, and returns a new InAppRemoteDataSource
 * wrapping them.
 */
package app.inapp.di;

import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class InAppRepositoryFactory extends Lambda implements Function2 {
    public static final InAppRepositoryFactory INSTANCE = new InAppRepositoryFactory();

    public InAppRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // Resolving InAppService runs InAppServiceFactory, so each call gets a fresh Retrofit
        // proxy.
        InAppService inAppService = (InAppService) scope.get(Reflection.getOrCreateKotlinClass(InAppService.class), null, null);
        Moshi moshi = (Moshi) scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
        Module module = InAppModule.module;
        // Throws NullPointerException if either lookup returned null, and the data source is then
        // not created.
        Intrinsics.checkNotNullParameter(inAppService, "inAppService");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        return new InAppRemoteDataSource(inAppService, moshi);
    }
}
