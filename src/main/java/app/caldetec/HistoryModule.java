package app.caldetec;

public final class HistoryModule {
    /**
     * Module holding the history view-model definition from HistoryModuleDefinition.
     */
    public static final b0.f.c.i.a historyModule = d.a.a.a.v0.m.n1.c.i1(false, false, HistoryModuleDefinition.INSTANCE, 3);
}
