package app.communication2;

import app.reflect.Intrinsics;
import app.reflect.Lambda;
import app.reflect.Reflection;

import b0.f.c.i.Module;
import b0.f.c.j.DefinitionParameters;
import b0.f.c.m.Scope;

import kotlin.jvm.functions.Function2;

import common.util.StringBuilderUtil;
import t.j.a.Moshi;

public final class CommunicationRepositoryFactory extends Lambda implements Function2 {
    public static final CommunicationRepositoryFactory INSTANCE = new CommunicationRepositoryFactory();

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        // CommunicationService is taken from this same scope, so its definition must be loaded
        // alongside this one.
        CommunicationService communicationService = (CommunicationService) StringBuilderUtil.resolve(scope, "$this$factory", (DefinitionParameters) it, "it", CommunicationService.class, null, null);
        // Moshi is looked up without the call's parameters, unlike the service.
        Moshi moshi = (Moshi) scope.b(Reflection.a(Moshi.class), null, null);
        Module module = CommunicationModule.module;
        Intrinsics.e(communicationService, "communicationService");
        Intrinsics.e(moshi, "moshi");
        // Each call builds a new data source around the resolved service and Moshi.
        return new RemoteCommunicationDataSource(communicationService, moshi);
    }

    public CommunicationRepositoryFactory() {
        super(2);
    }
}
