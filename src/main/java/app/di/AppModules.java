package app.di;

import b0.f.c.i.a;

import d.a.a.a.v0.m.n1.c;

public final class AppModules {
    public static final AppModules INSTANCE = new AppModules();

    /**
     * Wraps AppModuleDefinition, which declares the named app-wide singles and the cache-dir
     * factory.
     */
    public static final a APP_MODULE = c.i1(false, false, AppModuleDefinition.INSTANCE, 3);
}
