package app.login;

import br.com.jalvenex.login.session.ProfileStore;
import b0.f.c.j.DefinitionParameters;
import b0.f.c.m.Scope;
import app.reflect.Intrinsics;
import app.reflect.Lambda;

import kotlin.jvm.functions.Function2;

/**
 * Produces the ProfileStore registered as ProfileManager. Unlike the other factories here, it
 * resolves nothing by class key.
 */
public final class ProfileRepositoryFactory extends Lambda implements Function2 {
    public static final ProfileRepositoryFactory INSTANCE = new ProfileRepositoryFactory();

    public ProfileRepositoryFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.e(scope, "$this$single");
        Intrinsics.e(koinParameters, "it");
        return new ProfileStore(d.a.a.a.v0.m.n1.c.k(scope));
    }
}
