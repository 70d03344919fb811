/*
 * Cancels a sign-up in progress as soon as this screen initializes. init calls stopSignUp on the
 * authentication service, sends ON_STOP_SIGN_UP without waiting for any result, and returns an
 * empty Observable, so the caller's init completes at once.
 */
package br.jalvenex.play.authentication.viewmodels;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEvent;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import rx.Observable;

public class ProfileDetailsMpxCancelledViewModel extends JalvenexViewModel {

    private final AuthenticationEventObserver authenticationEventsObserver;
    private final AuthenticationService authenticationService;
    private final ConfigModel configModel;

    public ProfileDetailsMpxCancelledViewModel(AuthenticationEventObserver authenticationEventsObserver,
                              AuthenticationService authenticationService,
                              ConfigModel configModel) {

        this.authenticationEventsObserver = authenticationEventsObserver;
        this.authenticationService = authenticationService;
        this.configModel = configModel;
    }

    @Override
    public Observable<Void> init() {
        authenticationService.stopSignUp();
        authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_STOP_SIGN_UP);
        // Observable.empty completes without emitting, so no data is bound from this view model.
        return Observable.empty();
    }

}
