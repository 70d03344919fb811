package app.profile;

import app.account2.AccountRemoteApi;
import app.profile2.ProfileDataSource;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

public final class SelectProfileViewModelInitializer extends l implements Function2 {
    public static final SelectProfileViewModelInitializer INSTANCE = new SelectProfileViewModelInitializer();

    public SelectProfileViewModelInitializer() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        b0.f.c.m.a scope = (b0.f.c.m.a) o;
        b0.f.c.j.a parameters = (b0.f.c.j.a) o1;
        k.e(scope, "$this$viewModel");
        k.e(parameters, "it");
        return new ProfileViewModel((AccountRemoteApi) scope.b(y_2.a(AccountRemoteApi.class), null, null), (ProfileDataSource) scope.b(y_2.a(ProfileDataSource.class), null, null));
    }
}
