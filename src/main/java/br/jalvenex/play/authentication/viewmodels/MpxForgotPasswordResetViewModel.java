/*
 * Backs a screen that shows the email stored in AuthenticationFlow, copied in during init, with
 * one command that returns to provider selection.
 */
package br.jalvenex.play.authentication.viewmodels;

import android.databinding.ObservableField;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.play.authentication.flow.v2.AuthenticationEvent;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import rx.Observable;

public class MpxForgotPasswordResetViewModel extends JalvenexViewModel {

    private final AuthenticationFlow mpxAuthenticationFlow;
    private final AuthenticationEventObserver authenticationEventsObserver;
    private final ConfigModel configModel;

    public ObservableField<String> email = new ObservableField<>("");
    /**
     * Starts as true, and nothing in this class changes it.
     */
    public ObservableField<Boolean> hideSoftInput = new ObservableField<>(true);


    public MpxForgotPasswordResetViewModel(AuthenticationFlow mpxAuthenticationFlow,
                                           AuthenticationEventObserver authenticationEventObserver,
                                           ConfigModel configModel) {

        this.mpxAuthenticationFlow = mpxAuthenticationFlow;
        this.authenticationEventsObserver = authenticationEventObserver;
        this.configModel = configModel;

    }

    @Override
    public Observable<Void> init() {
        // A null email in the flow leaves the field at its empty-string default.
        // MpxForgotPasswordViewModel.saveEmail is one place that writes this value.
        if (mpxAuthenticationFlow.getEmail() != null) {
            this.email.set(mpxAuthenticationFlow.getEmail());

        }
        return Observable.empty();
    }

    /**
     * Sends the provider-selection event with no payload.
     */
    public void onGoBackLoginCommand() {
        authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_MPX_PROVIDER_SELECTION);
    }

}
