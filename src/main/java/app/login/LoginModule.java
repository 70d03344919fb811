package app.login;

import b0.f.c.i.Module;

public final class LoginModule {
    /**
     * Built once, when the class loads, from the definitions in LoginModuleDefinition.
     */
    public static final Module loginModule = d.a.a.a.v0.m.n1.c.i1(false, false, LoginModuleDefinition.INSTANCE, 3);
}
