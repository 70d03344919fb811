package app.drasano.comunication;

public final class ComunicationModuleKt {
    /**
     * Built once, when this class is first loaded, from ComunicationModuleDefinition.
     */
    public static final b0.f.c.i.a comunicationModule = d.a.a.a.v0.m.n1.c.i1(false, false, ComunicationModuleDefinition.INSTANCE, 3);
}
