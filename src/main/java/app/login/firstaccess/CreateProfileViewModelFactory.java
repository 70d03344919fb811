package app.login.firstaccess;

import app.profile2.ProfileDataSource;

import kotlin.jvm.functions.Function2;

public final class CreateProfileViewModelFactory extends d.x.b.l implements Function2 {
    public static final CreateProfileViewModelFactory instance = new CreateProfileViewModelFactory();

    public CreateProfileViewModelFactory() {
        super(2);
    }

    /**
     * Builds a new ProfileViewModel on each call, with its ProfileDataSource resolved from the
     * scope. The parameters are not used.
     */
    public final Object invoke(Object obj, Object obj2) {
        b0.f.c.m.a scope = (b0.f.c.m.a) obj;
        b0.f.c.j.a parameters = (b0.f.c.j.a) obj2;
        d.x.b.k.e(scope, "$this$viewModel");
        d.x.b.k.e(parameters, "it");
        return new ProfileViewModel((ProfileDataSource) scope.b(d.x.b.y_2.a(ProfileDataSource.class), null, null));
    }
}
