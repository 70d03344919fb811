package app.listeners;

public final class ListenerModule {
    /**
     * Module holding the single Observable definition built by ListenerModuleDefinition.
     */
    public static final b0.f.c.i.a listenerModule = d.a.a.a.v0.m.n1.c.i1(false, false, ListenerModuleDefinition.INSTANCE, 3);
}
