/*
 * Wraps a Retrofit response Observable so it subscribes on the IO scheduler and delivers on the
 * Android main thread. A 401 response that has an error body becomes an error signal carrying the
 * service's message.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.client.base.exception.AxisException;
import axis.android.sdk.service.model.ServiceError;

import java.io.IOException;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {
    private static final String TAG = "RxUtils";

    public static <T> Observable<Response<T>> inBackground(Observable<Response<T>> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(tResponse -> {
                    // Only 401 is inspected, so other codes, failures included, pass through as
                    // ordinary responses for the caller to check.
                    if (tResponse.code() == 401) {
                        try {
                            if (tResponse.errorBody() != null) {
                                // If the body parses to a ServiceError, its message becomes the
                                // AxisException. Otherwise the message is the code, for example
                                // "Response code 401".
                                ServiceError serviceError = ApiHandler.getServiceError(tResponse.errorBody().string());
                                if (serviceError != null) {
                                    return Observable.error(new AxisException(serviceError.getMessage()));
                                }

                                return Observable.error(new AxisException("Response code " + tResponse.code()));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();

                            return Observable.error(e);
                        }
                    }
                    // A 401 with no error body also reaches this line and is emitted as a normal
                    // response.
                    return Observable.just(tResponse);
                });
    }
}
