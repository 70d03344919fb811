package app.menu.data;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MenuModuleDefinition extends l implements Function1 {
  // Declares MenuRepositoryImpl as the single MenuRepository of the module.
  @Override
  public Object invoke(Object o) {
    // An argument of any other type fails here with ClassCastException, before anything is
    // registered.
    b0.f.c.i.a $this$module = (b0.f.c.i.a) o;
    k.e($this$module, "$this$module");
    MenuServiceFactory definition = MenuServiceFactory.INSTANCE;
    b0.f.c.m.c scope = $this$module.a;
    b0.f.c.f.d_2 options = $this$module.a(false, false);
    n secondaryTypes = n.f_3;
    // Keyed by MenuRepository rather than a data source type, so lookups must ask for
    // MenuRepository.
    b0.f.c.m.c.a(scope, new b0.f.c.f.a<>(scope,
        y_2.a(MenuRepository.class),
        null,
        definition,
        b0.f.c.f.c.Single, secondaryTypes, options, null, null,
        384),
        false, 2);
    return Unit.INSTANCE;
  }

  public static final MenuModuleDefinition INSTANCE = new MenuModuleDefinition();

  public MenuModuleDefinition() {
    super(1);
  }
}
