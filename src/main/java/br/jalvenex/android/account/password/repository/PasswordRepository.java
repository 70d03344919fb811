/*
 * Sits between PasswordService and PasswordNetSource and forwards every password call to the
 * network source. It adds no caching, mapping or error handling, so callers get the net source's
 * streams and errors as they are.
 */
package br.jalvenex.android.account.password.repository;

import axis.android.sdk.service.model.ForgetLoginResponse;

import br.jalvenex.android.account.password.repository.net.PasswordNetSource;

import rx.Completable;
import rx.Observable;

public class PasswordRepository {
    private final PasswordNetSource passwordNetSource;

    public PasswordRepository(PasswordNetSource passwordNetSource) {
        this.passwordNetSource = passwordNetSource;
    }

    public Completable requestResetPassword(String email) {
        return passwordNetSource.requestResetPassword(email);
    }

    public Completable resetPassword(String password, String token) {
        return passwordNetSource.resetPassword(password, token);
    }

    public Completable changePassword(String currentPassword, String newPassword) {
        return passwordNetSource.changePassword(currentPassword, newPassword);
    }

    /**
     * Returns an Observable rather than a Completable because the server answers with a
     * ForgetLoginResponse body that callers need.
     */
    public Observable<ForgetLoginResponse> forgetLogin(String cpf) {
        return passwordNetSource.forgetLogin(cpf);
    }
}
