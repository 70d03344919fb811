package app.injection;

import app.profile3.ProfileRemoteDataSource;
import app.session2.SessionManager2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Shared factory that builds UserListViewModel from a ProfileRemoteDataSource and a
 * SessionManager2. Both are resolved from the given scope by class with no qualifier, and the
 * parameters are only null-checked.
 */
public final class UserListViewModelFactory
extends Lambda
implements Function2 {
    public static final UserListViewModelFactory instance = new UserListViewModelFactory();

    @Override
    public Object invoke(Object o, Object o1) {
        b0.f.c.m.a scope = (b0.f.c.m.a) o;
        b0.f.c.j.a parameters = (b0.f.c.j.a) o1;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new UserListViewModel((ProfileRemoteDataSource) scope.b(Reflection.getOrCreateKotlinClass(ProfileRemoteDataSource.class), null, null),
                (SessionManager2) scope.b(Reflection.getOrCreateKotlinClass(SessionManager2.class), null, null));
    }

    public UserListViewModelFactory() {
        super(2);
    }
}
