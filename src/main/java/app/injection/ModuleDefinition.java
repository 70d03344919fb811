package app.injection;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback applied to the module. It adds one factory definition that builds UserListViewModel
 * through UserListViewModelFactory.instance.
 */
public final class ModuleDefinition extends l implements Function1<b0.f.c.i.a, Unit> {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    public ModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(b0.f.c.i.a module) {
        k.e(module, "$this$module");
        UserListViewModelFactory instance = UserListViewModelFactory.instance;
        b0.f.c.m.c scope = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        d.t.n emptyList = d.t.n.f_3;
        // Factory definition for the view model
        b0.f.c.f.a definition = new b0.f.c.f.a<>(scope, y_2.a(UserListViewModel.class), null, instance, b0.f.c.f.c.Factory, emptyList, options, null, null, 384);
        // The definition is added to the module's own scope, the same scope it was created with.
        b0.f.c.m.c.a(scope, definition, false, 2);
        d.a.a.a.v0.m.n1.c.Z1(definition);
        return Unit.INSTANCE;
    }
}
