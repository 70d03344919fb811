/*
 * Collects either an email or a CPF for account recovery. The email path calls
 * requestResetPassword and, on success, sends a completion event with the email. The CPF path
 * sends its own event at once, with no service call. init prefills the email from
 * AuthenticationFlow, and saveEmail writes it back there for later screens.
 */
package br.jalvenex.play.authentication.viewmodels;

import android.databinding.ObservableField;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;

import br.jalvenex.android.account.password.PasswordService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEvent;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import rx.Observable;

public class MpxForgotPasswordViewModel extends JalvenexViewModel {


    private final AuthenticationFlow authenticationFlow;
    private final AuthenticationEventObserver authenticationEventsObserver;
    private final PasswordService passwordService;
    private final ConfigModel configModel;

    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<String> cpf = new ObservableField<>("");
    /**
     * Starts as false and becomes true in init only when a stored email prefills the form.
     */
    public ObservableField<Boolean> hideSoftInput = new ObservableField<>(false);

    public MpxForgotPasswordViewModel(AuthenticationFlow authenticationFlow,
                                      AuthenticationEventObserver authenticationEventObserver,
                                      PasswordService passwordService,
                                      ConfigModel configModel) {
        this.authenticationFlow = authenticationFlow;
        this.authenticationEventsObserver = authenticationEventObserver;
        this.passwordService = passwordService;
        this.configModel = configModel;
    }

    @Override
    public Observable<Void> init() {

        if (authenticationFlow.getEmail() != null) {
            this.email.set(authenticationFlow.getEmail());
            this.hideSoftInput.set(true);
        }
        return Observable.empty();
    }

    public void saveEmail() {
        // Copies the current text into AuthenticationFlow, where init here and
        // MpxForgotPasswordResetViewModel.init read it back.
        authenticationFlow.setEmail(this.email.get());
    }

    //Providing Email address
    public void onSendRestPasswordCommand() {

        isLoading.set(true);

        // Both callbacks lower isLoading. The success event reads the email at that moment, and a
        // failure's message is pushed to messagesSubject.
        compositeSubscription.add(
                passwordService.requestResetPassword(email.get())
                        .compose(AppTransformers.setCompletableSchedulers())
                        .compose(AppTransformers.consumeCompletableError())
                        .subscribe(() -> {
                            isLoading.set(false);
                            authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_MPX_FORGOT_PASSWORD_COMPLETE, email.get());
                        }, throwable -> {
                            isLoading.set(false);
                            messagesSubject.onNext(throwable.getMessage());
                        })
        );

    }

    //Providing CPF
    public void onSendForgotEmailCommand() {

        // There is no emptiness check here, unlike the CPF command in
        // MpxForgotEmailResetViewModel, so this event may carry an empty string.
        authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_MPX_FORGOT_EMAIL_COMPLETE, cpf.get());

    }
}
