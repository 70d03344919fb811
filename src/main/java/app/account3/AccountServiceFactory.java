package app.account3;

import c0.Retrofit;

import app.reflect.Lambda;

import b0.f.c.i.Module;
import b0.f.c.j.DefinitionParameters;
import b0.f.c.m.Scope;

import kotlin.jvm.functions.Function2;

import common.util.StringBuilderUtil;

/**
 * Stateless, so one shared INSTANCE serves every resolution; the arity 2 matches invoke's two
 * arguments.
 */
public final class AccountServiceFactory extends Lambda implements Function2 {
    public static final AccountServiceFactory INSTANCE = new AccountServiceFactory();

    @Override
    public Object invoke(Object receiver, Object it) {
        // Retrofit must be resolvable from the receiving scope, or this factory fails on each
        // resolution.
        Retrofit retrofit = (Retrofit) StringBuilderUtil.resolve((Scope) receiver, "$this$factory", (DefinitionParameters) it, "it", Retrofit.class, null, null);
        Module module = AccountModule.module;
        return (AccountService) StringBuilderUtil.resolveService(retrofit, "retrofit", AccountService.class, "retrofit.create(AccountService::class.java)");
    }

    public AccountServiceFactory() {
        super(2);
    }
}
