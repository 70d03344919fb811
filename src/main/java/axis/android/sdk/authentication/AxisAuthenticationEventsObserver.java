/*
 * Supplies the stream of authentication event arguments that a flow subscribes to on construction.
 */
package axis.android.sdk.authentication;

import rx.Observable;

public interface AxisAuthenticationEventsObserver<AuthenticationEvent extends Enum,
        AuthenticationEventArgument extends AxisAuthenticationEventArgument>{

    Observable<AuthenticationEventArgument> register();
}
