package app.toggles;

import app.reflect.Lambda;
import app.reflect.Reflection;

import b0.f.c.i.Module;
import b0.f.c.j.DefinitionParameters;
import b0.f.c.m.Scope;

import kotlin.jvm.functions.Function2;

import common.util.StringBuilderUtil;
import t.j.a.Moshi;

public final class TogglesRepositoryFactory extends Lambda implements Function2 {
    public static final TogglesRepositoryFactory INSTANCE = new TogglesRepositoryFactory();

    @Override
    public Object invoke(Object receiver, Object it) {
        // TogglesService is taken from this same scope, so its definition must be loaded alongside
        // this one.
        Scope scope = (Scope) receiver;
        TogglesService togglesService = (TogglesService) StringBuilderUtil.resolve(scope, "$this$factory", (DefinitionParameters) it, "it", TogglesService.class, null, null);
        // Moshi is looked up without the call's parameters, unlike the service.
        Moshi moshi = (Moshi) scope.b(Reflection.a(Moshi.class), null, null);
        Module module = TogglesModule.module;
        return new TogglesRemoteDataSourceImpl(togglesService, moshi);
    }

    public TogglesRepositoryFactory() {
        super(2);
    }
}
