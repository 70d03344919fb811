/*
 * Kotlin callback that forwards each login state it receives to the activity's handleLoginState
 * and returns Unit.
 */
package app.login;

import br.com.jalvenex.data.login.model.LoginState;
import br.com.jalvenex.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginStateHandler extends Lambda implements Function1 {
    public final LoginActivity activity;

    public LoginStateHandler(LoginActivity activity) {
        // Arity 1: it takes a single LoginState argument.
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        LoginState loginState = (LoginState) p1;

        // A null state throws here before it can reach the activity.
        Intrinsics.checkNotNullParameter(loginState, "loginState");
        this.activity.handleLoginState(loginState);
        return Unit.INSTANCE;
    }
}
