package app.di;

import b0.f.c.m.a;

import d.a.a.a.v0.m.n1.c;
import app.reflect.k;

import java.io.File;

import kotlin.jvm.functions.Function2;

public final class CacheDirFactory extends d.x.b.l implements Function2 {
    public static final CacheDirFactory INSTANCE = new CacheDirFactory();

    public CacheDirFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        a $receiver = (a) receiver;
        b0.f.c.j.a it = (b0.f.c.j.a) parameters;
        k.e($receiver, "$this$factory");
        k.e(it, "it");
        AppModules appModules = AppModules.INSTANCE;
        // Registered as a factory, so this runs on every resolve and reads the context's cache
        // directory each time.
        File cacheDir = c.k($receiver).getCacheDir();
        k.d(cacheDir, "context.cacheDir");
        return cacheDir;
    }
}
