/*
 * Koin factory lambda that builds a PreferencesViewModel from a ProfileDataSource resolved in the
 * calling scope. PreferencesModuleDefinition registers INSTANCE as the creator of its view model
 * definition.
 */
package app.settings.preferences;

import app.profile2.ProfileDataSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PreferencesViewModelFactory extends Lambda implements Function2 {
    public static final PreferencesViewModelFactory INSTANCE = new PreferencesViewModelFactory();

    public PreferencesViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The definition parameters must be non-null but are otherwise unused.
        Intrinsics.checkNotNullParameter(parameters, "it");
        // ProfileDataSource is resolved by type alone, with no qualifier or parameters, so Koin
        // can only build the view model if that type is registered.
        return new PreferencesViewModel((ProfileDataSource) scope.get(Reflection.getOrCreateKotlinClass(ProfileDataSource.class), null, null));
    }
}
