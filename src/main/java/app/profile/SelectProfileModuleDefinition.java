package app.profile;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectProfileModuleDefinition extends l implements Function1 {
    public static final SelectProfileModuleDefinition INSTANCE = new SelectProfileModuleDefinition();

    public SelectProfileModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        b0.f.c.i.a module = (b0.f.c.i.a) o;
        k.e(module, "$this$module");
        SelectProfileViewModelInitializer selectProfileViewModelInitializer = SelectProfileViewModelInitializer.INSTANCE;
        b0.f.c.m.c scopeDefinition = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        n emptyList = n.f_3;
        b0.f.c.f.a definition = new b0.f.c.f.a<>(scopeDefinition, y_2.a(ProfileViewModel.class), null, selectProfileViewModelInitializer, b0.f.c.f.c.Factory, emptyList, options, null, null, 384);
        b0.f.c.m.c.a(scopeDefinition, definition, false, 2);
        d.a.a.a.v0.m.n1.c.Z1(definition);
        return Unit.INSTANCE;
    }
}
