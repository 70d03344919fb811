/*
 * Creator that ProfileModuleDefinition registers with Koin for ProfileInfoViewModel. Koin calls it
 * with the requesting scope whenever that factory must produce an instance.
 */
package app.settings.profileinfo;

import app.profile2.ProfileDataSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a new ProfileInfoViewModel on each call from the ProfileDataSource found in the scope.
 * The parameters are checked but not used.
 */
public final class ProfileViewModelCreator extends Lambda implements Function2 {
    public static final ProfileViewModelCreator INSTANCE = new ProfileViewModelCreator();

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parameters = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The data source is resolved by class with no qualifier or parameters. Koin throws if
        // ProfileDataSource has no definition reachable from this scope.
        Object dataSource = scope.get(Reflection.getOrCreateKotlinClass(ProfileDataSource.class), null, null);
        return new ProfileInfoViewModel((ProfileDataSource) dataSource);
    }

    public ProfileViewModelCreator() {
        super(2);
    }
}
