package app.di;

import b0.f.c.m.a;

import d.a.a.a.v0.m.n1.c;
import app.reflect.k;

import kotlin.jvm.functions.Function2;

import w.a.d1;
import w.a.h1;
import w.a.j0;
import w.a.r_2;

public final class ApplicationScopeFactory extends d.x.b.l implements Function2 {
    public static final ApplicationScopeFactory INSTANCE = new ApplicationScopeFactory();

    public ApplicationScopeFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        a $receiver = (a) receiver;
        b0.f.c.j.a it = (b0.f.c.j.a) parameters;
        k.e($receiver, "$this$single");
        k.e(it, "it");
        r_2 job = c.i(null, 1);
        j0 dispatchers = j0.a;
        h1 mainDispatcher = w.a.a2.n.c_3;
        // The scope combines job with mainDispatcher; as a single, every resolver of
        // "applicationCoroutineScope" shares this one job.
        return c.b(d.v.f.a.a_2.d((d1) job, mainDispatcher));
    }
}
