package app.settings.preferences;

import d.t.n;
import app.reflect.k;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Module body: it registers PreferencesViewModel in the module's scope, with
 * PreferencesViewModelFactory as the way to create it.
 */
public final class PreferencesModuleDefinition extends Lambda implements Function1 {
    public static final PreferencesModuleDefinition INSTANCE = new PreferencesModuleDefinition();

    public PreferencesModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        b0.f.c.i.a module = (b0.f.c.i.a) o;
        k.e(module, "$this$module");
        PreferencesViewModelFactory preferencesViewModelFactory = PreferencesViewModelFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        n secondaryTypes = n.f_3;
        // Registers the preferences view model as a factory definition
        b0.f.c.f.a definition = new b0.f.c.f.a<>(scopeDefinition, y_2.a(PreferencesViewModel.class), null, preferencesViewModelFactory, b0.f.c.f.c.Factory, secondaryTypes, options, null, null, 384);
        // The definition is added to the module's scope first; the call on the next line then
        // receives that same definition object.
        b0.f.c.m.c.a(scopeDefinition, definition, false, 2);
        d.a.a.a.v0.m.n1.c.Z1(definition);
        return Unit.INSTANCE;
    }
}
