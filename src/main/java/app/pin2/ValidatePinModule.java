package app.pin2;

public final class ValidatePinModule {
    /**
     * Built from ValidatePinModuleSetup, which registers PinViewModel.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, ValidatePinModuleSetup.INSTANCE, 3);
}
