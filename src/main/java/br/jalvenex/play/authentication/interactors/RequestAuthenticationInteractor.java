/*
 * Makes sure the user is signed in. If the flow context already reports SIGNED_IN, that state is
 * emitted at once. Otherwise it opens the sign-in screen and relays the flow's later state
 * changes.
 */
package br.jalvenex.play.authentication.interactors;

import axis.android.sdk.client.ui.Navigator;

import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;
import br.jalvenex.play.navigation.app.AppNavigation;
import br.jalvenex.play.navigation.app.AppNavigationTarget;

import rx.Observable;

public class RequestAuthenticationInteractor {

    private final AuthenticationFlow authenticationFlow;

    public RequestAuthenticationInteractor(AuthenticationFlow authenticationFlow) {
        this.authenticationFlow = authenticationFlow;
    }

    public Observable<AuthenticationState> start(Navigator navigator) {
        AuthenticationState currentState = authenticationFlow.getContext().getCurrentState();

        if (currentState == AuthenticationState.SIGNED_IN) {
            return Observable.just(AuthenticationState.SIGNED_IN);
        }

        AppNavigation.from(navigator).navigate(AppNavigationTarget.SIGN_IN);

        // Only the outcomes SIGNED_IN and SIGNED_OUT pass the filter, and intermediate states are
        // dropped. The filter itself does not end the stream after the first match.
        return authenticationFlow.getNextState()
                .filter(state -> state == AuthenticationState.SIGNED_IN
                        || state == AuthenticationState.SIGNED_OUT);
    }

}
