package app.player.remote;

public final class VideoModule {
    /**
     * Built once, at class initialization, from VideoModuleDefinition's six registrations.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, VideoModuleDefinition.INSTANCE, 3);
}
