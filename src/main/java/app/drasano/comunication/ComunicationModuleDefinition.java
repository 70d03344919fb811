package app.drasano.comunication;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Registers ComunicationViewModel in the module, with ComunicationViewModelCreator as its creator.
 */
public final class ComunicationModuleDefinition extends l implements Function1 {
    public static final ComunicationModuleDefinition INSTANCE = new ComunicationModuleDefinition();

    @Override
    public Object invoke(Object obj) {
        b0.f.c.i.a module = (b0.f.c.i.a) obj;
        k.e(module, "$this$module");
        ComunicationViewModelCreator creator = ComunicationViewModelCreator.INSTANCE;
        b0.f.c.m.c scopeDefinition = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        n emptyList = n.f_3;
        // factory definition for the view model, registered in the module's scope
        b0.f.c.f.a definition = new b0.f.c.f.a<>(scopeDefinition, y_2.a(ComunicationViewModel.class), null, creator, b0.f.c.f.c.Factory, emptyList, options, null, null, 384);
        // The definition is added to the scope first; the call after this one receives the same
        // definition object.
        b0.f.c.m.c.a(scopeDefinition, definition, false, 2);
        d.a.a.a.v0.m.n1.c.Z1(definition);
        return Unit.INSTANCE;
    }

    public ComunicationModuleDefinition() {
        super(1);
    }
}
