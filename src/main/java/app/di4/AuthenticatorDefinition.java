package app.di4;

import app.session2.SessionManager2;
import app.session.network.TokenAuthenticator;

import retrofit2.Retrofit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;


public final class AuthenticatorDefinition extends Lambda implements Function2 {
    public static final AuthenticatorDefinition instance = new AuthenticatorDefinition();

    public AuthenticatorDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope factory = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        SessionManager2 sessionManager = (SessionManager2) factory.get(
                Reflection.getOrCreateKotlinClass(SessionManager2.class), null, null);
        // Requested under the "Authenticator" name, so a Retrofit registered without that name is not
        // picked up here.
        Retrofit retrofit = (Retrofit) factory.get(Reflection.getOrCreateKotlinClass(Retrofit.class),
                QualifierKt.named("Authenticator"), null);
        // The constructor takes the session manager first, then the Retrofit. Both come from the same
        // scope passed to this call.
        return new TokenAuthenticator(sessionManager, retrofit);
    }
}
