package app.local.player;

import app.reflect.y_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CurrentVideoRepositoryFactory extends Lambda implements Function2 {
    public static final CurrentVideoRepositoryFactory INSTANCE = new CurrentVideoRepositoryFactory();

    public CurrentVideoRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        b0.f.c.m.a scope = (b0.f.c.m.a) receiver;
        return new CurrentVideoRepositoryImpl((CurrentVideoDao) scope.b(y_2.a(CurrentVideoDao.class), null, null));
    }
}
