package app.menu.data;

public final class MenuModule {
  /**
   * Built once during class initialization from the shared MenuModuleDefinition instance.
   */
  public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, MenuModuleDefinition.INSTANCE, 3);
}
