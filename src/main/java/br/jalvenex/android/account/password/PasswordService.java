/*
 * Exposes the password operations to callers: requesting a reset email, resetting with a token,
 * changing the password, and recovering a login by cpf. Each call is forwarded unchanged to
 * PasswordRepository, which forwards it again to PasswordNetSource.
 */
package br.jalvenex.android.account.password;

import axis.android.sdk.service.model.ForgetLoginResponse;

import br.jalvenex.android.account.password.repository.PasswordRepository;

import rx.Completable;
import rx.Observable;

public class PasswordService {
    private final PasswordRepository passwordRepository;

    public PasswordService(PasswordRepository passwordRepository) {
        this.passwordRepository = passwordRepository;
    }

    public Completable requestResetPassword(String email) {
        return passwordRepository.requestResetPassword(email);
    }

    /**
     * The token is the reset token; it is passed down to the net source, which sets it on a token
     * handler before building the request.
     */
    public Completable resetPassword(String password, String token) {
        return passwordRepository.resetPassword(password, token);
    }

    public Completable changePassword(String currentPassword, String newPassword) {
        return passwordRepository.changePassword(currentPassword, newPassword);
    }

    public Observable<ForgetLoginResponse> forgetLogin(String cpf) {
        return passwordRepository.forgetLogin(cpf);
    }
}
