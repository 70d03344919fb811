package app.remoteconfig;

public final class RemoteConfigModule {
    /**
     * Module holding the remote config definitions built by RemoteConfigModuleDefinition.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, RemoteConfigModuleDefinition.INSTANCE, 3);
}
