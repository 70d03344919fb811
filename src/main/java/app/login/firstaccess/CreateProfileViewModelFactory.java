/*
 * Builds a ProfileViewModel for Koin, taking its ProfileDataSource from the scope doing the
 * resolution.
 */
package app.login.firstaccess;

import app.profile2.ProfileDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class CreateProfileViewModelFactory extends Lambda implements Function2 {
    public static final CreateProfileViewModelFactory instance = new CreateProfileViewModelFactory();

    public CreateProfileViewModelFactory() {
        super(2);
    }

    /**
     * The definition parameters are checked for null but never read, so anything passed at
     * resolution time has no effect.
     */
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parameters = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The data source is looked up by type only, with no qualifier or parameters, so a
        // ProfileDataSource must be registered in a scope Koin can reach.
        return new ProfileViewModel((ProfileDataSource) scope.get(Reflection.getOrCreateKotlinClass(ProfileDataSource.class), null, null));
    }
}
