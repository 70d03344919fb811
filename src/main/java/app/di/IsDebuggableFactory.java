package app.di;

import b0.f.c.m.a;

import app.reflect.k;

import kotlin.jvm.functions.Function2;

public final class IsDebuggableFactory extends d.x.b.l implements Function2 {
    public static final IsDebuggableFactory INSTANCE = new IsDebuggableFactory();

    public IsDebuggableFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        a $receiver = (a) receiver;
        b0.f.c.j.a it = (b0.f.c.j.a) parameters;
        k.e($receiver, "$this$single");
        k.e(it, "it");
        // Always false, so anything resolving "isDebuggable" from this factory never receives
        // true.
        return Boolean.FALSE;
    }
}
