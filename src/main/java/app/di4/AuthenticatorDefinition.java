package app.di4;

import app.session2.SessionManager2;
import app.session.network.TokenAuthenticator;

import c0.y_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import shared.support.helper.outline.StringBuilderUtil;

public final class AuthenticatorDefinition extends Lambda implements Function2 {
    public static final AuthenticatorDefinition instance = new AuthenticatorDefinition();

    public AuthenticatorDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope factory = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.e(factory, "$this$factory");
        Intrinsics.e(koinParameters, "it");
        SessionManager2 sessionManager = (SessionManager2) factory.b(
                Reflection.a(SessionManager2.class), null, null);
        // Requested under the "Authenticator" name, so a y_2 registered without that name is not
        // picked up here.
        y_2 retrofit = (y_2) factory.b(Reflection.a(y_2.class),
                StringBuilderUtil.named("Authenticator", "name", "Authenticator"), null);
        // The constructor takes the session manager first, then the y_2. Both come from the same
        // scope passed to this call.
        return new TokenAuthenticator(sessionManager, retrofit);
    }
}
