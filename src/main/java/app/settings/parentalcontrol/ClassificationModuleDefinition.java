package app.settings.parentalcontrol;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Single shared instance; invoke receives the module being built and registers
 * ParentalControlViewModel in it.
 */
public final class ClassificationModuleDefinition extends l implements Function1 {
    public static final ClassificationModuleDefinition instance = new ClassificationModuleDefinition();

    public ClassificationModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        b0.f.c.i.a module = (b0.f.c.i.a) obj;
        k.e(module, "$this$module");
        ParentalControlViewModelFactory factory = ParentalControlViewModelFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        d.t.n emptyList = d.t.n.f_3;
        // ParentalControlViewModel is created by ParentalControlViewModelFactory.INSTANCE as a
        // Factory definition, with no secondary types and options from module.a(false, false).
        b0.f.c.f.a definition = new b0.f.c.f.a<>(scopeDefinition, y_2.a(ParentalControlViewModel.class), null, factory, b0.f.c.f.c.Factory, emptyList, options, null, null, 384);
        b0.f.c.m.c.a(scopeDefinition, definition, false, 2);
        d.a.a.a.v0.m.n1.c.Z1(definition);
        return Unit.INSTANCE;
    }
}
