package app.toggles3;

import android.content.Context;

import app.reflect.k;
import app.reflect.l;

import kotlin.jvm.functions.Function2;

public final class TogglesDefinition extends l implements Function2 {
    public static final TogglesDefinition INSTANCE = new TogglesDefinition();

    public TogglesDefinition() {
        super(2);
    }

    /**
     * Single definition body: builds a TogglesStore from the scope's Android context. The store
     * opens its preferences file only on first use.
     */
    @Override
    public final Object invoke(Object receiver, Object parameters) {
        b0.f.c.m.a scope = (b0.f.c.m.a) receiver;
        k.e(scope, "$this$single");
        k.e((b0.f.c.j.a) parameters, "it");
        Context context = d.a.a.a.v0.m.n1.c.k(scope);
        // Reads the module holder; the value itself is unused
        b0.f.c.i.a module = TogglesModule.module;
        return new TogglesStore(context);
    }
}
