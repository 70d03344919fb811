package app.moviedetail.delayed;

public final class DetailKoinModules {
    /**
     * Built once, when this class is initialised, from DetailModuleDefinition.INSTANCE.
     */
    public static final b0.f.c.i.a detailModule = d.a.a.a.v0.m.n1.c.i1(false, false, DetailModuleDefinition.INSTANCE, 3);
}
