/*
 * Handles a password change form. onSendChangePasswordCommand validates the new password locally,
 * then asks PasswordService to change it. Success is reported through a PublishSubject; a failure
 * becomes either a current-password error flag or a message. The error flags are observable fields
 * for the view to show.
 */
package br.jalvenex.play.account.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import axis.android.sdk.client.rx.AppTransformers;

import br.jalvenex.android.account.password.InvalidPasswordException;
import br.jalvenex.android.account.password.PasswordService;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import rx.Observable;
import rx.subjects.PublishSubject;

public class MpxChangePasswordViewModel extends JalvenexViewModel {

    private final PasswordService passwordService;

    public ObservableField<String> currentPassword = new ObservableField<>("");
    public ObservableField<String> newPassword = new ObservableField<>("");
    public ObservableField<String> confirmNewPassword = new ObservableField<>("");

    public ObservableBoolean isCurrentPasswordError = new ObservableBoolean(false);
    public ObservableBoolean isLengthError = new ObservableBoolean(false);
    public ObservableBoolean isRepeatError = new ObservableBoolean(false);
    public ObservableBoolean isNewPasswordError = new ObservableBoolean(false);

    /**
     * A PublishSubject delivers only to subscribers present when success occurs, so the view has
     * to subscribe through getOnPasswordChangedSuccess before sending.
     */
    private PublishSubject<Boolean> onPasswordChangedSuccess = PublishSubject.create();

    public MpxChangePasswordViewModel(PasswordService passwordService) {
        this.passwordService = passwordService;
    }

    @Override
    public Observable<Void> init() {
        return Observable.empty();
    }

    public Observable<Boolean> getOnPasswordChangedSuccess() {
        return onPasswordChangedSuccess.asObservable();
    }

    public void onSendChangePasswordCommand() {
        isNewPasswordError.set(isNewPasswordError());
        // No request is made while the new password fails the length or match check.
        if(isNewPasswordError.get() ){
            return;
        }
        isLoading.set(true);
        compositeSubscription.add(
                passwordService
                        .changePassword(currentPassword.get(),newPassword.get())
                        .compose(AppTransformers.consumeCompletableError())
                        .compose(AppTransformers.setCompletableSchedulers())
                        .subscribe(this::onPasswordChangedSuccess,
                                this::handlePasswordException));
    }

    private void onPasswordChangedSuccess() {
        isLoading.set(false);
        onPasswordChangedSuccess.onNext(true);
    }

    private void handlePasswordException(Throwable e) {
        isLoading.set(false);
        // Only an InvalidPasswordException whose message is exactly PASSWORD_EXCEPTION marks the
        // current password wrong; any other failure is shown as a message.
        if(e instanceof InvalidPasswordException && "PASSWORD_EXCEPTION".equals(e.getMessage())){
            isCurrentPasswordError.set(true);
        }else{
            messagesSubject.onNext(e.getMessage());
        }
    }

    private boolean isNewPasswordError() {
        // Length is checked first, and at most one of the two flags ends up true. For example, a
        // 5-character password sets only isLengthError, while an 8-character one that differs from
        // its confirmation sets only isRepeatError.
        isLengthError.set(isIlLegalPasswordLength());
        if(isLengthError.get() ){
            isRepeatError.set(false);
            return true;
        }

        isRepeatError.set(isRepeatPasswordError());
        if(isRepeatError.get() ){
            isLengthError.set(false);
            return true;
        }
        return false;
    }

    private boolean isIlLegalPasswordLength() {
        int passwordLength = newPassword.get().length();
        // Lengths 6 through 25 inclusive pass.
        return passwordLength < 6 || passwordLength > 25;
    }

    private boolean isRepeatPasswordError() {
        return !newPassword.get().contentEquals(confirmNewPassword.get());
    }
}
