package app.settings.profileinfo;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Registers ProfileEditViewModel in the module, with ProfileViewModelCreator as its creator.
 */
public final class ProfileModuleDefinition extends l implements Function1 {
    public static final ProfileModuleDefinition INSTANCE = new ProfileModuleDefinition();

    @Override
    public Object invoke(Object obj) {
        b0.f.c.i.a module = (b0.f.c.i.a) obj;
        k.e(module, "$this$module");
        ProfileViewModelCreator creator = ProfileViewModelCreator.INSTANCE;
        b0.f.c.m.c scopeDefinition = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        d.t.n emptyList = d.t.n.f_3;
        // factory definition for the view model, registered in the module's scope
        b0.f.c.f.a definition = new b0.f.c.f.a<>(scopeDefinition, y_2.a(ProfileEditViewModel.class), null, creator, b0.f.c.f.c.Factory, emptyList, options, null, null, 384);
        // The definition is added to the scope first; the call after this one receives the same
        // definition object.
        b0.f.c.m.c.a(scopeDefinition, definition, false, 2);
        d.a.a.a.v0.m.n1.c.Z1(definition);
        return Unit.INSTANCE;
    }

    public ProfileModuleDefinition() {
        super(1);
    }
}
