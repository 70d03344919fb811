package app.di;

import b0.f.c.a;

import br.com.jalvenex.JalvenexApplication;

import d.a.a.a.v0.m.n1.c;
import app.reflect.k;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KoinStartup extends d.x.b.l implements Function1 {
    public final JalvenexApplication application;
    public KoinStartup(JalvenexApplication application) {
        super(1);
        this.application = application;
    }

    @Override
    public Object invoke(Object koinApplication) {
        b0.f.c.c $receiver = (b0.f.c.c) koinApplication;
        k.e($receiver, "$this$startKoin");
        b0.f.c.h.b level = b0.f.c.h.b.INFO;
        k.f($receiver, "$this$androidLogger");
        k.f(level, "level");

        a koin = $receiver.a;
        // The logger must be assigned before the level check below, which reads it.
        koin.c_3 = new b0.f.a.c.a(level);
        k.f($receiver, "$this$androidContext");
        k.f(application, "androidContext");
        if ($receiver.a.c_3.d(level)) {
            b0.f.c.h.c logger = $receiver.a.c_3;
            logger.b(level, "[init] declare Android Context");
        }

        // Two separate calls, each loading one module built around the application.
        $receiver.a.c(t.i.e.i.a.d_2.K2(c.i1(false, false, new b0.f.a.b.a.b(application), 3)));
        $receiver.a.c(t.i.e.i.a.d_2.K2(c.i1(false, false, new b0.f.a.b.a.d_2(application), 3)));
        return Unit.INSTANCE;
    }
}
