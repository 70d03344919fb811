package app.login;

import br.com.jalvenex.login.session.AuthenticationManagerImpl;
import b0.f.c.j.DefinitionParameters;
import b0.f.c.m.Scope;
import app.reflect.Intrinsics;
import app.reflect.Lambda;

import kotlin.jvm.functions.Function2;

/**
 * Produces the AuthenticationManagerImpl registered as LoginController. AuthServiceFactory depends
 * on this definition when it builds the session manager.
 */
public final class SessionRepositoryFactory extends Lambda implements Function2 {
    public static final SessionRepositoryFactory INSTANCE = new SessionRepositoryFactory();

    public SessionRepositoryFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.e(scope, "$this$single");
        Intrinsics.e(koinParameters, "it");
        return new AuthenticationManagerImpl(d.a.a.a.v0.m.n1.c.k(scope));
    }
}
