package app.profile.di;

public final class ProfileModule {
    /**
     * Built once, at class initialization, from ProfileModuleDefinition's two registrations.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, ProfileModuleDefinition.INSTANCE, 3);
}
