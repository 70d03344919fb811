package app.login.firstaccess;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CreateProfileModule {
    /**
     * Built once, when the class loads, from the single definition below.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, CreateProfileModuleDefinition.instance, 3);

    public static final class CreateProfileModuleDefinition extends d.x.b.l implements Function1 {
        public static final CreateProfileModuleDefinition instance = new CreateProfileModuleDefinition();

        public CreateProfileModuleDefinition() {
            super(1);
        }

        public final Object invoke(Object obj) {
            b0.f.c.i.a module = (b0.f.c.i.a) obj;
            d.x.b.k.e(module, "$this$module");
            CreateProfileViewModelFactory factory = CreateProfileViewModelFactory.instance;
            b0.f.c.m.c registry = module.a;
            b0.f.c.f.d_2 options = module.a(false, false);
            d.t.n emptyList = d.t.n.f_3;
            // ProfileViewModel is registered under the Factory kind, with
            // CreateProfileViewModelFactory as its builder and an empty list as the sixth
            // argument.
            b0.f.c.f.a beanDefinition = new b0.f.c.f.a<>(registry, d.x.b.y_2.a(ProfileViewModel.class), null, factory, b0.f.c.f.c.Factory, emptyList, options, null, null, 384);
            b0.f.c.m.c.a(registry, beanDefinition, false, 2);
            d.a.a.a.v0.m.n1.c.Z1(beanDefinition);
            return Unit.INSTANCE;
        }
    }
}
