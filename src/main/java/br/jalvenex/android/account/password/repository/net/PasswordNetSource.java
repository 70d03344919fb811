/*
 * Builds the HTTP requests for the password endpoints and turns the Retrofit responses into Rx
 * streams. Calls made as the signed-in user go through an AuthorizationApi created once from the
 * shared ApiHandler. A reset instead uses a service built from CustomTokenApiHandler after the
 * reset token is set on it. Reset, change and login recovery errors are mapped by
 * PasswordExceptionTransformer into InvalidPasswordException codes, while the reset email request
 * uses the SDK's generic unwrapping.
 */
package br.jalvenex.android.account.password.repository.net;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.api.AuthorizationApi;
import axis.android.sdk.service.model.AuthenaChangePasswordRequest;
import axis.android.sdk.service.model.ForgetLogin;
import axis.android.sdk.service.model.ForgetLoginResponse;
import axis.android.sdk.service.model.PasswordResetEmailRequest;
import axis.android.sdk.service.model.PasswordResetRequest;

import br.jalvenex.android.account.password.rx.PasswordExceptionTransformer;
import br.jalvenex.android.common.repositories.net.CustomTokenApiHandler;

import rx.Completable;
import rx.Observable;

public class PasswordNetSource {
    private final CustomTokenApiHandler customTokenApiHandler;
    private final AuthorizationApi authorizationApi;

    public PasswordNetSource(ApiHandler apiHandler, CustomTokenApiHandler customTokenApiHandler) {
        this.customTokenApiHandler = customTokenApiHandler;
        // Created once in the constructor; resetPassword builds a separate service on each call
        // instead.
        this.authorizationApi = apiHandler.createService(AuthorizationApi.class);
    }

    public Completable requestResetPassword(String email) {
        PasswordResetEmailRequest payload = new PasswordResetEmailRequest().email(email);
        // toCompletable discards the unwrapped body and keeps only completion or the error.
        return authorizationApi
                .requestResetPassword(payload, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream())
                .toCompletable();

    }

    public Completable resetPassword(String password, String token) {
        // setToken has to run before createService, since the service built next is what sends
        // this reset token with the request.
        customTokenApiHandler.setToken(token);
        return customTokenApiHandler.createService(AuthorizationApi.class)
                .resetPassword(new PasswordResetRequest().password(password), null)
                .compose(PasswordExceptionTransformer.unWrapResponseWithPasswordErrorOnStream())
                .toCompletable();
    }

    public Completable changePassword(String currentPassword, String newPassword) {
        AuthenaChangePasswordRequest changePasswordRequest = new AuthenaChangePasswordRequest()
                .oldPassword(currentPassword).password(newPassword);
        // Failures here go through the password transformer, so a 401 reaches the caller as an
        // InvalidPasswordException with PASSWORD_EXCEPTION.
        return authorizationApi
                .changePassword(changePasswordRequest, null)
                .compose(PasswordExceptionTransformer.unWrapResponseWithPasswordErrorOnStream())
                .toCompletable();

    }

    public Observable<ForgetLoginResponse> forgetLogin(String cpf) {
        ForgetLogin request = new ForgetLogin().cpf(cpf);
        // Kept as an Observable, so the ForgetLoginResponse body, or null when the response has no
        // body at all, reaches the subscriber.
        return authorizationApi
                .forgetLogin(request, null)
                .compose(PasswordExceptionTransformer.unWrapResponseWithPasswordErrorOnStream());
    }
}
