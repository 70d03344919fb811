package app.login;

import br.com.jalvenex.login.session.AccountSessionStore;
import app.push.marketingcloud.PushService;
import b0.f.c.j.DefinitionParameters;
import b0.f.c.m.Scope;
import app.reflect.Intrinsics;
import app.reflect.Lambda;
import app.reflect.Reflection;

import kotlin.jvm.functions.Function2;

/**
 * Produces the AccountSessionStore registered as AccountLocalStore. Its PushService is not defined
 * in this module, so another loaded module has to supply it.
 */
public final class LoginServiceFactory extends Lambda implements Function2 {
    public static final LoginServiceFactory INSTANCE = new LoginServiceFactory();

    public LoginServiceFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.e(scope, "$this$single");
        Intrinsics.e(koinParameters, "it");
        return new AccountSessionStore(d.a.a.a.v0.m.n1.c.k(scope), (PushService) scope.b(Reflection.a(PushService.class), null, null));
    }
}
