package app.settings;

public final class SettingsModule {
    public static final SettingsModule INSTANCE = new SettingsModule();
    /**
     * Created once, when the class loads, from SettingsModuleDefinition.
     */
    public static final b0.f.c.i.a instance = d.a.a.a.v0.m.n1.c.i1(false, false, SettingsModuleDefinition.INSTANCE, 3);
}
