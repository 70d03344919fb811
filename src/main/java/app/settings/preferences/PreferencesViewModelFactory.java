package app.settings.preferences;

import app.profile2.ProfileDataSource;

import app.reflect.k;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a PreferencesViewModel whose ProfileDataSource comes from the given scope. The parameters
 * are null-checked but not otherwise used, and every call returns a new instance.
 */
public final class PreferencesViewModelFactory extends Lambda implements Function2 {
    public static final PreferencesViewModelFactory INSTANCE = new PreferencesViewModelFactory();

    public PreferencesViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        b0.f.c.m.a scope = (b0.f.c.m.a) o;
        b0.f.c.j.a parameters = (b0.f.c.j.a) o1;
        k.e(scope, "$this$viewModel");
        k.e(parameters, "it");
        return new PreferencesViewModel((ProfileDataSource) scope.b(y_2.a(ProfileDataSource.class), null, null));
    }
}
