package app.account3;

import app.reflect.Intrinsics;
import app.reflect.Lambda;
import app.reflect.Reflection;

import b0.f.c.i.Module;
import b0.f.c.j.DefinitionParameters;
import b0.f.c.m.Scope;

import kotlin.jvm.functions.Function2;

import common.util.StringBuilderUtil;
import t.j.a.Moshi;

public final class AccountRepositoryFactory extends Lambda implements Function2 {
    public static final AccountRepositoryFactory INSTANCE = new AccountRepositoryFactory();

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        // AccountService is taken from this same scope, so its definition must be loaded alongside
        // this one.
        AccountService accountService = (AccountService) StringBuilderUtil.resolve(scope, "$this$factory", (DefinitionParameters) it, "it", AccountService.class, null, null);
        // Moshi is looked up without the call's parameters, unlike the service.
        Moshi moshi = (Moshi) scope.b(Reflection.a(Moshi.class), null, null);
        Module module = AccountModule.module;
        Intrinsics.e(accountService, "accountService");
        Intrinsics.e(moshi, "moshi");
        // Each call builds a new data source around the resolved service and Moshi.
        return new AccountDataSourceImpl(accountService, moshi);
    }

    public AccountRepositoryFactory() {
        super(2);
    }
}
