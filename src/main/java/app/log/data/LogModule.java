package app.log.data;

public final class LogModule {
  /**
   * Built once during class initialization from the shared LogModuleDefinition instance.
   */
  public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, LogModuleDefinition.INSTANCE, 3);
}
