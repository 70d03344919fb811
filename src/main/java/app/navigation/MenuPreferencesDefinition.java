package app.navigation;

import app.navigation.menu.MenuPreferencesStore;

import app.reflect.k;

import kotlin.jvm.functions.Function2;

public final class MenuPreferencesDefinition extends d.x.b.l implements Function2 {
    public static final MenuPreferencesDefinition INSTANCE = new MenuPreferencesDefinition();

    public MenuPreferencesDefinition() {
        super(2);
    }

    /**
     * Builds the single store behind MenuView; only the first argument feeds its constructor, the
     * second is not used beyond k.e.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        k.e((b0.f.c.m.a) obj, "$this$single");
        k.e((b0.f.c.j.a) obj2, "it");
        return new MenuPreferencesStore(d.a.a.a.v0.m.n1.c.k((b0.f.c.m.a) obj));
    }
}
