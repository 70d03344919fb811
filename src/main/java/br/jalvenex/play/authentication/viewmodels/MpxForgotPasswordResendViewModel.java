/*
 * Requests a password-reset message for an email the user types. onSendRestPasswordCommand calls
 * requestResetPassword with that email and, on success, sends a completion event carrying it. On
 * failure it shows the error text.
 */
package br.jalvenex.play.authentication.viewmodels;

import android.databinding.ObservableField;

import axis.android.sdk.client.rx.AppTransformers;

import br.jalvenex.android.account.password.PasswordService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEvent;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import rx.Observable;

public class MpxForgotPasswordResendViewModel extends JalvenexViewModel {


    /**
     * Private but exposed through getEmail so the view can bind to it; it starts as an empty
     * string.
     */
    private ObservableField<String> email = new ObservableField<>("");
    private final AuthenticationFlow authenticationFlow;
    private final AuthenticationEventObserver authenticationEventsObserver;
    private final PasswordService passwordService;

    public MpxForgotPasswordResendViewModel(AuthenticationFlow authenticationFlow,
                                            AuthenticationEventObserver authenticationEventObserver,
                                            PasswordService passwordService) {
        this.authenticationFlow = authenticationFlow;
        this.authenticationEventsObserver = authenticationEventObserver;
        this.passwordService = passwordService;
    }

    @Override
    public Observable<Void> init() {

        return Observable.empty();
    }

    public ObservableField<String> getEmail() {
        return this.email;
    }


    //user clicked in ans reset password button
    public void onSendRestPasswordCommand() {

        isLoading.set(true);

        // The email is sent as typed, with no emptiness check here. Both callbacks lower
        // isLoading, and a failure's message goes to messagesSubject.
        compositeSubscription.add(
                passwordService.requestResetPassword(email.get())
                        .compose(AppTransformers.consumeCompletableError())
                        .compose(AppTransformers.setCompletableSchedulers())
                        .subscribe(() -> {
                            isLoading.set(false);
                            // The email field is read again when the request succeeds, so the
                            // event carries whatever the field holds at that moment.
                            authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_MPX_FORGOT_PASSWORD_COMPLETE_FROM_LINK, email.get());
                        }, throwable -> {
                            isLoading.set(false);
                            messagesSubject.onNext(throwable.getMessage());
                        })
        );
    }

}
