package br.jalvenex.android.pin.rx;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.service.model.ServiceError;
import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.android.pin.InvalidPinException;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Response;

import rx.Observable;

/**
 * Static helper only; the private constructor stops instantiation.
 */
public final class PinExceptionTransformer {
    private PinExceptionTransformer(){}

    /**
     * A transformer that unwraps {@link Response Response} and wraps the response body into
     * an
     * {@link Observable}. In case the body is null and the error body is not null, it emits
     * an {@link InvalidPinException} for a 401 response or an exception with the service error message otherwise.
     *
     * @param <T> the type of the response's body
     * @return A function that performs the unwrapping
     */
    public static <T> Observable.Transformer<Response<T>, T> unWrapResponseWithPinErrorOnStream() {
        return responseObservable -> responseObservable.flatMap(response -> {
            if (response.body() != null) {
                return Observable.just(response.body());
            } else if (response.errorBody() != null) {
                try {
                    // A 401 is reported as a wrong PIN without reading the error body.
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        return Observable.error(new InvalidPinException("PINEXCEPTION"));
                    }
                    // For other codes the error body is parsed into a ServiceError and only its
                    // message is kept.
                    ServiceError serviceError = ApiHandler.getServiceError(response.errorBody().string());
                    return Observable.error(new Exception(serviceError.getMessage()));

                } catch (IOException exception) {
                    AxisLogger.instance().e(exception.getMessage());
                    return Observable.error(exception);
                }
            } else {
                // With neither body present, null is emitted instead of an error.
                return Observable.just(null);
            }
        });
    }
}
