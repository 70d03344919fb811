package app.login.data;

public final class AuthModule {
  /**
   * Built once during class initialization from the shared AuthModuleDefinition instance.
   */
  public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, AuthModuleDefinition.INSTANCE, 3);
}
