package app.listeners;

import app.reflect.k;
import app.reflect.l;

import kotlin.jvm.functions.Function2;

/**
 * Returns a new ListenerRegistry on every call. Both arguments are cast and passed to k.e but
 * otherwise unused.
 */
public final class ListenerRegistryFactory extends l implements Function2 {
    public static final ListenerRegistryFactory INSTANCE = new ListenerRegistryFactory();

    @Override
    public Object invoke(Object o, Object o1) {
        b0.f.c.m.a scope = (b0.f.c.m.a) o;
        b0.f.c.j.a koinParameters = (b0.f.c.j.a) o1;
        k.e(scope, "$this$single");
        k.e(koinParameters, "it");
        return new ListenerRegistry();
    }

    public ListenerRegistryFactory() {
        super(2);
    }
}
