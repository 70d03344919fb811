/*
 * Creates a new AccountDataSourceImpl on each request by pulling its two dependencies out of the
 * Koin scope it is called on.
 */
package app.account3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import com.squareup.moshi.Moshi;

public final class AccountRepositoryFactory extends Lambda implements Function2 {
    public static final AccountRepositoryFactory INSTANCE = new AccountRepositoryFactory();

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        // This resolves the service registered in AccountModule. Moshi must also resolve from this
        // scope, or the lookup fails before construction.
        AccountService accountService = (AccountService) scope.get(Reflection.getOrCreateKotlinClass(AccountService.class), null, null);
        Moshi moshi = (Moshi) scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
        Module module = AccountModule.module;
        // A null dependency throws NullPointerException here, before the data source is built.
        Intrinsics.checkNotNullParameter(accountService, "accountService");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        return new AccountDataSourceImpl(accountService, moshi);
    }

    public AccountRepositoryFactory() {
        // Arity 2 covers the scope and the parameters.
        super(2);
    }
}
