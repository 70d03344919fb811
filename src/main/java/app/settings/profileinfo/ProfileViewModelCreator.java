package app.settings.profileinfo;

import app.profile2.ProfileDataSource;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

/**
 * Builds a new ProfileEditViewModel on each call from the ProfileDataSource found in the scope.
 * The parameters are checked but not used.
 */
public final class ProfileViewModelCreator extends l implements Function2 {
    public static final ProfileViewModelCreator INSTANCE = new ProfileViewModelCreator();

    @Override
    public Object invoke(Object obj, Object obj2) {
        b0.f.c.m.a scope = (b0.f.c.m.a) obj;
        b0.f.c.j.a parameters = (b0.f.c.j.a) obj2;
        k.e(scope, "$this$viewModel");
        k.e(parameters, "it");
        Object dataSource = scope.b(y_2.a(ProfileDataSource.class), null, null);
        return new ProfileEditViewModel((ProfileDataSource) dataSource);
    }

    public ProfileViewModelCreator() {
        super(2);
    }
}
