package app.caldetec;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HistoryModuleDefinition extends l implements Function1<b0.f.c.i.a, Unit> {
    public static final HistoryModuleDefinition INSTANCE = new HistoryModuleDefinition();

    public HistoryModuleDefinition() {
        super(1);
    }

    // Declares CaldeTecViewModel as a factory definition in the module's root scope.
    @Override
    public Unit invoke(b0.f.c.i.a moduleDeclaration) {
        b0.f.c.i.a module = moduleDeclaration;
        k.e(module, "$this$module");
        HistoryViewModelFactory historyViewModelFactory = HistoryViewModelFactory.INSTANCE;
        // Factory kind, so HistoryViewModelFactory runs for every request and each caller gets its
        // own CaldeTecViewModel rather than a shared instance. Changing the kind changes who
        // shares view-model state.
        b0.f.c.f.c kind = b0.f.c.f.c.Factory;
        b0.f.c.m.c rootScope = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        d.t.n secondaryTypes = d.t.n.f_3;
        b0.f.c.f.a definition = new b0.f.c.f.a<>(rootScope, y_2.a(CaldeTecViewModel.class), null, historyViewModelFactory, kind, secondaryTypes, options, null, null, 384);
        b0.f.c.m.c.a(rootScope, definition, false, 2);
        d.a.a.a.v0.m.n1.c.Z1(definition);
        return Unit.INSTANCE;
    }
}
