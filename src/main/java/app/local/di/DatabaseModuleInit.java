package app.local.di;

import br.com.jalvenex.local.AppDatabase;

import d.t.n;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DatabaseModuleInit extends Lambda implements Function1 {
    public static final DatabaseModuleInit INSTANCE = new DatabaseModuleInit();

    public DatabaseModuleInit() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        b0.f.c.i.a module = (b0.f.c.i.a) receiver;
        AppDatabaseFactory appDatabaseFactory = AppDatabaseFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        n secondaryTypes = n.f_3;
        // Registers AppDatabase, built by AppDatabaseFactory, with kind Single. The DAO factories
        // in the other modules resolve AppDatabase from the scope.
        b0.f.c.m.c.a(scopeDefinition, new b0.f.c.f.a<>(scopeDefinition, y_2.a(AppDatabase.class), null, appDatabaseFactory, b0.f.c.f.c.Single, secondaryTypes, options, null, null, 384), false, 2);
        return Unit.INSTANCE;
    }
}
