/*
 * Provides an Rx transformer that unwraps Retrofit responses for the password endpoints. It emits
 * the body on success and turns HTTP error statuses into InvalidPasswordException codes that
 * callers can match on.
 */
package br.jalvenex.android.account.password.rx;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.service.model.ServiceError;
import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.android.account.password.InvalidPasswordException;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Response;

import rx.Observable;

public final class PasswordExceptionTransformer {
    private PasswordExceptionTransformer() {
    }

    public static <T> Observable.Transformer<Response<T>, T> unWrapResponseWithPasswordErrorOnStream() {
        return observable -> observable.flatMap(response -> {
            // The body check comes first, so a response that has a body is emitted no matter what
            // its status code is.
            if (response.body() != null) {
                return Observable.just(response.body());

            } else if (response.errorBody() != null) {
                try {
                    // For example, 401 becomes PASSWORD_EXCEPTION and 403 becomes
                    // RESET_TOKEN_EXCEPTION, while 404 and 500 both become
                    // FORGETLOGIN_CPF_EXCEPTION. Any other status is parsed as a ServiceError, and
                    // its message is wrapped in a plain Exception.
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_UNAUTHORIZED:
                            return Observable.error(new InvalidPasswordException("PASSWORD_EXCEPTION"));
                        case HttpURLConnection.HTTP_FORBIDDEN:
                            return Observable.error(new InvalidPasswordException("RESET_TOKEN_EXCEPTION"));
                        case HttpURLConnection.HTTP_NOT_FOUND:
                        case HttpURLConnection.HTTP_INTERNAL_ERROR:
                            return Observable.error(new InvalidPasswordException("FORGETLOGIN_CPF_EXCEPTION"));
                        default:
                            // Reading the error body as a string can throw IOException, which is
                            // caught below, logged and passed down the stream as the error.
                            ServiceError serviceError = ApiHandler.getServiceError(response.errorBody().string());
                            return Observable.error(new Exception(serviceError.getMessage()));
                    }
                } catch (IOException e) {
                    AxisLogger.instance().e(e.getMessage());
                    return Observable.error(e);
                }
            } else {
                // With neither a body nor an error body, null is emitted as the item. Completable
                // callers ignore it, but forgetLogin subscribers receive null.
                return Observable.just(null);
            }
        });
    }
}
