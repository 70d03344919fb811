package app.di3;

public final class CommunicationModule {
    /**
     * Built once when the class initializes. Every reader of this field shares the same module
     * object.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, CommunicationModuleDefinition.instance, 3);
}
