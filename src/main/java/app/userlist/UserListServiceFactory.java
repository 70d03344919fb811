/*
 * Produces a UserListService implementation from the Retrofit instance resolved in the calling
 * Koin scope.
 */
package app.userlist;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;


public final class UserListServiceFactory extends Lambda implements Function2 {
    public static final UserListServiceFactory INSTANCE = new UserListServiceFactory();

    @Override
    public Object invoke(Object receiver, Object it) {
        // Retrofit is looked up, not created here, so a loaded module must provide it. Because the
        // binding is a factory, every call creates a new proxy.
        Retrofit retrofit = (Retrofit) ((Scope) receiver).get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        Module module = UserListModule.module;
        return (UserListService) retrofit.create(UserListService.class);
    }

    public UserListServiceFactory() {
        // Arity 2 covers the scope and the parameters.
        super(2);
    }
}
