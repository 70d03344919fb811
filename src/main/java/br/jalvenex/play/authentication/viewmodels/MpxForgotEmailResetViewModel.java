/*
 * Drives the screen that shows where a forgotten-login message was sent for the CPF held in
 * AuthenticationFlow. init starts the forgetLogin request itself and returns an empty Observable,
 * so results arrive through checkResponse or handlePasswordException rather than through the
 * caller's stream. The boolean fields are derived from the response and bound by the view. The two
 * commands either return to provider selection or send a CPF typed on this screen.
 */
package br.jalvenex.play.authentication.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.model.ForgetLoginResponse;

import br.jalvenex.android.account.password.InvalidPasswordException;
import br.jalvenex.android.account.password.PasswordService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEvent;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MpxForgotEmailResetViewModel extends JalvenexViewModel {

    private final AuthenticationFlow authenticationFlow;
    private final AuthenticationEventObserver authenticationEventsObserver;
    private final PasswordService passwordService;
    /**
     * Set only when at least one email was sent, so otherwise it keeps its earlier value, which
     * starts as false.
     */
    public ObservableBoolean isUniqueEmail = new ObservableBoolean(false);
    public ObservableBoolean hasCpfError = new ObservableBoolean(false);
    public ObservableBoolean hasNotSentEmails = new ObservableBoolean(false);
    public ObservableBoolean hasSentEmails = new ObservableBoolean(false);
    public ObservableField<String> cpf = new ObservableField<>("");
    public ObservableField<List<String>> sentEmails = new ObservableField<>(new ArrayList<>());
    public ObservableField<List<String>> notSentEmails = new ObservableField<>(new ArrayList<>());

    public MpxForgotEmailResetViewModel(AuthenticationFlow authenticationFlow,
                                        AuthenticationEventObserver authenticationEventObserver,
                                        PasswordService passwordService) {
        this.authenticationFlow = authenticationFlow;
        this.authenticationEventsObserver = authenticationEventObserver;
        this.passwordService = passwordService;
    }

    @Override
    public Observable<Void> init() {
        isLoading.set(true);
        // The subscription is stored in the inherited compositeSubscription, and the action that
        // lowers isLoading is handed to cleanUp.
        compositeSubscription.add(passwordService.forgetLogin(authenticationFlow.getCpf())
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                .subscribe(this::checkResponse, this::handlePasswordException));

        return Observable.empty();
    }

    private void checkResponse(ForgetLoginResponse forgetLoginResponse) {
        sentEmails.set(forgetLoginResponse.getEmails());
        notSentEmails.set(forgetLoginResponse.getNotSent());
        // Example: emails [a] and not-sent [] give hasSentEmails true, hasNotSentEmails false and
        // isUniqueEmail true. Two sent emails give isUniqueEmail false.
        hasNotSentEmails.set(!notSentEmails.get().isEmpty());
        hasSentEmails.set(!sentEmails.get().isEmpty());
        if (hasSentEmails.get())
            isUniqueEmail.set(sentEmails.get().size() == 1);

        notifyChange();
    }

    public String getSingleEmail() {
        // Returns null when no email was sent; otherwise it returns the first address, which is
        // the only one when isUniqueEmail is true.
        return !sentEmails.get().isEmpty() ? sentEmails.get().get(0) : null;
    }

    private void handlePasswordException(Throwable throwable) {
        // This one error type and message marks the CPF as rejected through hasCpfError and shows
        // no text. Every other error's message goes to messagesSubject.
        if (throwable instanceof InvalidPasswordException && "FORGETLOGIN_CPF_EXCEPTION".equals(throwable.getMessage())) {
            hasCpfError.set(true);
            return;
        }
        messagesSubject.onNext(throwable.getMessage());
    }

    public void onGoBackLoginCommand() {
        authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_MPX_PROVIDER_SELECTION);
    }

    public void onSendForgotEmailCommand() {
        // TextUtils.isEmpty is true for both null and an empty string, so no event is sent until a
        // CPF is entered.
        if (!TextUtils.isEmpty(cpf.get())) {
            authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_MPX_FORGOT_EMAIL_COMPLETE, cpf.get());
        }
    }

}
