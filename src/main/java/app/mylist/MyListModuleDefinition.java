package app.mylist;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MyListModuleDefinition extends l implements Function1<b0.f.c.i.a, Unit> {
    public static final MyListModuleDefinition INSTANCE = new MyListModuleDefinition();

    public MyListModuleDefinition() {
        super(1);
    }

    // Declares MyListSessionViewModel as a factory definition in the module's root scope.
    @Override
    public Unit invoke(b0.f.c.i.a moduleDeclaration) {
        b0.f.c.i.a module = moduleDeclaration;
        k.e(module, "$this$module");
        MyListViewModelFactory myListViewModelFactory = MyListViewModelFactory.INSTANCE;
        // Factory kind, so MyListViewModelFactory runs for every request. Each instance registers
        // its own listener with SessionManager2, and each must be removed again through j().
        b0.f.c.f.c kind = b0.f.c.f.c.Factory;
        b0.f.c.m.c rootScope = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        d.t.n secondaryTypes = d.t.n.f_3;
        b0.f.c.f.a definition = new b0.f.c.f.a<>(rootScope, y_2.a(MyListSessionViewModel.class), null, myListViewModelFactory, kind, secondaryTypes, options, null, null, 384);
        b0.f.c.m.c.a(rootScope, definition, false, 2);
        d.a.a.a.v0.m.n1.c.Z1(definition);
        return Unit.INSTANCE;
    }
}
