/*
 * Converts a stream of Retrofit responses from password sign-in into Optional bodies or typed
 * errors. A response with a body is emitted as an Optional of that body. A response with an error
 * body becomes an error whose type depends on the HTTP status. A response with neither becomes a
 * null item.
 */
package br.jalvenex.android.authentication.rx;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.ServiceError;
import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.android.authentication.LoginMpxException;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Response;

import rx.Observable;

public final class LoginMpxExceptionTransformer {

    /**
     * Private constructor, since the class only provides a static factory.
     */
    private LoginMpxExceptionTransformer() {
        super();
    }

    public static <T> Observable.Transformer<Response<T>, Optional<T>> unWrapResponseWithLoginMpxErrorOnStream() {

        return observable -> observable.flatMap(response -> {

            // The body is checked first, so any response that carries a body is emitted as a value
            // whatever its status code.
            if (response.body() != null) {
                return Observable.just(Optional.of(response.body()));
            }

            if (response.errorBody() != null) {
                try {
                    // 401 and 403 are matched before the error body is read, so those statuses
                    // never parse it; any other code, such as 500, falls through to the parsed
                    // service message.
                    if( response.code() == HttpURLConnection.HTTP_UNAUTHORIZED)
                        return Observable.error(new LoginMpxException("INVALIDPASSWORD_EXCEPTION"));
                    if( response.code() == HttpURLConnection.HTTP_FORBIDDEN)
                        return Observable.error(new LoginMpxException("SCHEDULEDCANCEL_EXCEPTION"));

                    // The error body is read as a string and parsed into a ServiceError, whose
                    // message becomes a generic Exception.
                    ServiceError serviceError = ApiHandler.getServiceError(response.errorBody().string());
                    return Observable.error(new Exception(serviceError.getMessage()));
                } catch (IOException e) {
                    AxisLogger.instance().e(e.getMessage());
                    return Observable.error(e);
                }
            }

            // Reached only when both the body and the error body are null, and emits a null item
            // rather than an empty Optional.
            return Observable.just(null);
        });
    }
}
