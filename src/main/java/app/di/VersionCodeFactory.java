package app.di;

import b0.f.c.m.a;

import app.reflect.k;

import kotlin.jvm.functions.Function2;

public final class VersionCodeFactory extends d.x.b.l implements Function2 {
    public static final VersionCodeFactory INSTANCE = new VersionCodeFactory();

    public VersionCodeFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        a $receiver = (a) receiver;
        b0.f.c.j.a it = (b0.f.c.j.a) parameters;
        k.e($receiver, "$this$single");
        k.e(it, "it");
        // Fixed version code 4540, boxed to Integer to match the Integer.class it is registered
        // under.
        return 4540;
    }
}
