/*
 * Koin single definition that creates the profile store from the Android context alone.
 * LoginModuleDefinition registers it under ProfileManager, so the one store built on the first
 * request is shared by every consumer.
 */
package app.login;

import br.com.jalvenex.login.session.ProfileStore;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;
import org.koin.android.ext.koin.ModuleExtKt;

public final class ProfileRepositoryFactory extends Lambda implements Function2 {
    public static final ProfileRepositoryFactory INSTANCE = new ProfileRepositoryFactory();

    public ProfileRepositoryFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        // The definition parameters are checked for null but never used.
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        return new ProfileStore(ModuleExtKt.androidContext(scope));
    }
}
