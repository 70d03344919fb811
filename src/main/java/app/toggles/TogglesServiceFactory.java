package app.toggles;

import c0.Retrofit;

import app.reflect.Intrinsics;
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
public final class TogglesServiceFactory extends Lambda implements Function2 {
    public static final TogglesServiceFactory INSTANCE = new TogglesServiceFactory();

    @Override
    public Object invoke(Object receiver, Object it) {
        Retrofit retrofit = (Retrofit) StringBuilderUtil.resolve((Scope) receiver, "$this$factory", (DefinitionParameters) it, "it", Retrofit.class, null, null);
        Module module = TogglesModule.module;
        // Retrofit generates the implementation, so TogglesService must stay an interface.
        Object create = retrofit.create(TogglesService.class);
        Intrinsics.d(create, "retrofit.create(TogglesService::class.java)");
        return (TogglesService) create;
    }

    public TogglesServiceFactory() {
        super(2);
    }
}
