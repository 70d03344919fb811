/*
 * Observer for Retrofit responses. It routes each emission to onSuccess when there is a body, or
 * to onFailure with a parsed ServiceError when there is an error body. A read failure goes to
 * onError. Subclasses override onSuccess and onFailure; by default these only complete or log.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.service.model.ServiceError;
import axis.android.sdk.system.services.log.AxisLogger;

import java.io.IOException;

import retrofit2.Response;

import rx.Observer;

public class ApiResponseObserver<T> implements Observer<Response<T>> {
    private static final String TAG = ApiResponseObserver.class.getSimpleName();

    /**
     * Keeps the last response seen. Each onNext overwrites it.
     */
    private Response<T> response;

    /**
     * The default calls onCompleted itself, so an override that skips super does not trigger it.
     */
    protected void onSuccess(T response) {
        onCompleted();
    }

    protected void onFailure(ServiceError serviceError) {
        AxisLogger.instance().e(TAG, serviceError != null ? serviceError.toString() :
                "Unidentified service error");
    }

    @Override
    public void onCompleted() {
        //Nothing to implement here
    }

    @Override
    public void onError(Throwable e) {
        AxisLogger.instance().e(TAG, e != null ? e.getMessage() : "Unidentified Exception occurred", e);
    }

    @Override
    public void onNext(Response<T> tResponse) {
        this.response = tResponse;
        // Non-2xx responses carry errorBody instead of body. A response with neither, such as 204
        // No Content, reaches no callback at all.
        if (response.body() != null) {
            onSuccess(response.body());
        } else if (response.errorBody() != null) {
            try {
                // Reading the error body can throw an IOException, which goes to onError.
                // Malformed JSON yields null, which onFailure logs as an unidentified error.
                ServiceError serviceError = ApiHandler.getServiceError(response.errorBody().string());
                onFailure(serviceError);
            } catch (IOException e) {
                onError(e);
            }
        }
    }
}
