package app.local.player;

public final class PlayerModule {
    /**
     * Wraps PlayerModuleInit, which registers current video storage and its DAO.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, PlayerModuleInit.INSTANCE, 3);
}
