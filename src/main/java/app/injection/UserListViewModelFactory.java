/*
 * Koin definition that builds a UserListViewModel from the current scope. It resolves a
 * ProfileRemoteDataSource and a SessionManager2 by class, with no qualifier and no parameters, and
 * passes them to the constructor in that order. The DefinitionParameters are null-checked but
 * never read. One shared instance serves as the function object.
 */
package app.injection;

import app.profile3.ProfileRemoteDataSource;
import app.session2.SessionManager2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class UserListViewModelFactory
extends Lambda
implements Function2 {
    public static final UserListViewModelFactory instance = new UserListViewModelFactory();

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new UserListViewModel((ProfileRemoteDataSource) scope.get(Reflection.getOrCreateKotlinClass(ProfileRemoteDataSource.class), null, null),
                (SessionManager2) scope.get(Reflection.getOrCreateKotlinClass(SessionManager2.class), null, null));
    }

    public UserListViewModelFactory() {
        super(2);
    }
}
