package app.settings.profileinfo;

public final class ProfileModuleKt {
    /**
     * Built once, when this class is first loaded, from the definition lambda below.
     */
    public static final b0.f.c.i.a profileInfoModule = d.a.a.a.v0.m.n1.c.i1(false, false, ProfileModuleDefinition.INSTANCE, 3);
}
