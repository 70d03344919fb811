package app.di;

import b0.f.c.m.a;

import app.reflect.k;

import kotlin.jvm.functions.Function2;

public final class CacheSizeFactory extends d.x.b.l implements Function2 {
    public static final CacheSizeFactory INSTANCE = new CacheSizeFactory();

    public CacheSizeFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        a $receiver = (a) receiver;
        b0.f.c.j.a it = (b0.f.c.j.a) parameters;
        k.e($receiver, "$this$single");
        k.e(it, "it");
        // 10485760 bytes is 10 * 1024 * 1024, boxed to Long to match the Long.class it is
        // registered under.
        return 10485760L;
    }
}
