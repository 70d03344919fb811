package app.login.data;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AuthModuleDefinition extends l implements Function1 {
  // Declares LoginRepositoryImpl as the single AuthDataSource of the module.
  @Override
  public Object invoke(Object o) {
    // An argument of any other type fails here with ClassCastException, before anything is
    // registered.
    b0.f.c.i.a $this$module = (b0.f.c.i.a) o;
    k.e($this$module, "$this$module");
    AuthServiceFactory definition = AuthServiceFactory.INSTANCE;
    b0.f.c.m.c scope = $this$module.a;
    b0.f.c.f.d_2 options = $this$module.a(false, false);
    n secondaryTypes = n.f_3;
    // Keyed by the AuthDataSource interface, so lookups must ask for that type rather than the
    // implementation class.
    b0.f.c.m.c.a(scope, new b0.f.c.f.a<>(scope,
        y_2.a(AuthDataSource.class),
        null,
        definition,
        b0.f.c.f.c.Single, secondaryTypes, options, null, null,
        384),
        false, 2);
    return Unit.INSTANCE;
  }

  public static final AuthModuleDefinition INSTANCE = new AuthModuleDefinition();

  public AuthModuleDefinition() {
    super(1);
  }
}
