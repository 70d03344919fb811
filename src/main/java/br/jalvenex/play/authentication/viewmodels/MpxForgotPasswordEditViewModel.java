/*
 * Validates a new password and submits it during the password-reset flow. The view binds the two
 * password fields and the error flags. onSendNewPasswordCommand runs hasErrorFields and, only when
 * that passes, calls resetPassword with the token set beforehand through the setter. Success sends
 * an input-complete event, a reset-token error sends the user to the resend step, and other
 * failures are shown as messages.
 */
package br.jalvenex.play.authentication.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import axis.android.sdk.client.rx.AppTransformers;

import br.jalvenex.android.account.password.InvalidPasswordException;
import br.jalvenex.android.account.password.PasswordService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEvent;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import rx.Observable;

public class MpxForgotPasswordEditViewModel extends JalvenexViewModel {

    public ObservableField<String> passwordValue = new ObservableField<>("");
    public ObservableField<String> passwordValueRepeated = new ObservableField<>("");
    public ObservableBoolean isRepeatError = new ObservableBoolean(false);
    public ObservableBoolean isLengthError = new ObservableBoolean(false);
    public ObservableBoolean isFieldsError = new ObservableBoolean(false);
    private final AuthenticationFlow authenticationFlow;
    private final AuthenticationEventObserver authenticationEventsObserver;
    private final PasswordService passwordService;
    /**
     * Stays an empty string until the setter below is called, so the setter must run before the
     * submit command.
     */
    private String resetGloboPasswordToken = "";

    public MpxForgotPasswordEditViewModel(AuthenticationFlow authenticationFlow,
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

    //user clicked in ans reset password button
    public void onSendNewPasswordCommand() {

        // hasErrorFields runs twice here. Each run recomputes the same flags from unchanged input,
        // so both runs give the same answer.
        isFieldsError.set(hasErrorFields());
        if (!hasErrorFields()) {
            isLoading.set(true);

            compositeSubscription.add(
                    passwordService.resetPassword(passwordValue.get(), resetGloboPasswordToken)
                            .compose(AppTransformers.consumeCompletableError())
                            .compose(AppTransformers.setCompletableSchedulers())
                            .subscribe(() -> {
                                // isLoading is cleared in each callback, since nothing else in
                                // this chain resets it.
                                isLoading.set(false);
                                goBack();
                            }, this::handlePasswordException)
            );
        }

    }

    //complete and go to login
    private void goBack() {
        authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_MPX_FORGOT_PASSWORD_INPUT_COMPLETE);
    }

    private void handlePasswordException(Throwable throwable) {
        isLoading.set(false);

        // A reset-token error routes to the resend screen instead of showing text; pushMessage
        // handles every other failure.
        if (throwable instanceof InvalidPasswordException && "RESET_TOKEN_EXCEPTION".equals(throwable.getMessage())) {
            authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_MPX_FORGOT_PASSWORD_RESEND);
        } else {
            pushMessage(throwable.getMessage());
        }

    }

    private boolean hasPasswordRepeatError() {

        // contentEquals compares exactly, so case and spaces count: abc123 and ABC123 do not
        // match.
        boolean isRepeatValid = passwordValue.get().contentEquals(passwordValueRepeated.get());

        if (!isRepeatValid) {
            isRepeatError.set(true);
            isLengthError.set(false);
            return true;
        }
        return false;
    }

    /**
     * Each check sets its own flag and clears the other one, so after a failed check at most one
     * of isLengthError and isRepeatError is true.
     */
    private boolean hasPasswordLengthError() {
        boolean isValidLength = isLegalLength(passwordValue.get().length());

        if (!isValidLength) {
            isRepeatError.set(false);
            isLengthError.set(true);
            return true;
        }

        return false;
    }

    public boolean hasErrorFields() {
        //validate fields
        //the order of each validation is important, beware when you insert a new validation
        if (hasPasswordLengthError()) {
            return true;
        }

        if (hasPasswordRepeatError()) {
            return true;
        }

        return false;

    }

    public void setResetGloboPasswordToken(String value) {
        resetGloboPasswordToken = value;

    }

    /**
     * Accepts 6 to 25 characters inclusive: lengths 5 and 26 fail, and 6 and 25 pass.
     */
    private boolean isLegalLength(int length) {
        return !(length < 6 || length > 25);
    }

}
