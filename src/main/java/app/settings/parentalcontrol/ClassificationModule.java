package app.settings.parentalcontrol;

/**
 * Koin module that registers {@link ParentalControlViewModel} as a factory definition.
 */
public final class ClassificationModule {
    /**
     * Built once, when this class is first loaded, from ClassificationModuleDefinition.instance.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, ClassificationModuleDefinition.instance, 3);
}
