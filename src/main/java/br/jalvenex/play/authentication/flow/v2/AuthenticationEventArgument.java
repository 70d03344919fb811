/*
 * Pairs an AuthenticationEvent with an optional payload of type T for the SDK event stream; the
 * one-argument constructor leaves the payload to the superclass.
 */
package br.jalvenex.play.authentication.flow.v2;

import axis.android.sdk.authentication.AxisAuthenticationEventArgument;

public class AuthenticationEventArgument<T> extends AxisAuthenticationEventArgument<T, AuthenticationEvent> {
    public AuthenticationEventArgument(AuthenticationEvent authenticationEvent) {
        super(authenticationEvent);
    }

    public AuthenticationEventArgument(AuthenticationEvent authenticationEvents, T payload) {
        super(authenticationEvents, payload);
    }

    @Override
    public AuthenticationEvent getForEvent() {
        return super.getForEvent();
    }
}
