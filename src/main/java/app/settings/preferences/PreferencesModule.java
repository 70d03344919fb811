package app.settings.preferences;

/**
 * Holds the module that registers the preferences view model. It is built once, when this class is
 * loaded.
 */
public final class PreferencesModule {
    public static final b0.f.c.i.a preferencesModule = d.a.a.a.v0.m.n1.c.i1(false, false, PreferencesModuleDefinition.INSTANCE, 3);
}
