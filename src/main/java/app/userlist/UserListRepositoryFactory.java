/*
 * Creates a new UserListDataSourceRemoteImpl for each request from the UserListService and Moshi
 * resolved in the calling Koin scope.
 */
package app.userlist;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import com.squareup.moshi.Moshi;

public final class UserListRepositoryFactory extends Lambda implements Function2 {
    public static final UserListRepositoryFactory INSTANCE = new UserListRepositoryFactory();

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        // This resolves the service from UserListModule. Moshi must also resolve from this scope,
        // or the lookup fails before anything is built.
        UserListService userListService = (UserListService) scope.get(Reflection.getOrCreateKotlinClass(UserListService.class), null, null);
        Moshi moshi = (Moshi) scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
        Module module = UserListModule.module;
        // A null dependency throws NullPointerException before the data source is constructed.
        Intrinsics.checkNotNullParameter(userListService, "userListService");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        return new UserListDataSourceRemoteImpl(userListService, moshi);
    }

    public UserListRepositoryFactory() {
        // Arity 2 covers the scope and the parameters.
        super(2);
    }
}
