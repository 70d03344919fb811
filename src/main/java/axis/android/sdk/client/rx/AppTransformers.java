/*
 * Reusable RxJava 1 transformers applied with compose: thread switching, error logging, cleanup
 * hooks, item reshaping and unwrapping of Retrofit responses. Each method returns a new, stateless
 * transformer, and logging goes through AxisLogger under this class's name. The two unwrap
 * transformers turn an error body into a NetworkApiException carrying the server message, request
 * URL, method and HTTP status.
 */
package axis.android.sdk.client.rx;

import axis.android.sdk.client.base.exception.NetworkApiException;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.objects.functional.Action;
import axis.android.sdk.service.model.ServiceError;
import axis.android.sdk.system.services.log.AxisLogger;

import java.io.IOException;

import retrofit2.Response;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class AppTransformers {
    private static final String TAG = AppTransformers.class.getName();

    private AppTransformers() {

    }

    /**
     * Logs the error and passes it on unchanged; doOnError does not swallow it, so the subscriber
     * still needs its own error handler.
     */
    public static <T> Observable.Transformer<T, T> consumeError() {
        return observable -> observable.doOnError(throwable -> AxisLogger.instance().e(TAG, TAG + " error:", throwable));
    }

    public static <T> Single.Transformer<T, T> consumeSingleError() {
        return observable -> observable.doOnError(throwable -> AxisLogger.instance().e(TAG, TAG + " error:", throwable));
    }

    public static Completable.Transformer consumeCompletableError() {
        return completable -> completable.doOnError(throwable -> AxisLogger.instance().e(TAG, TAG + " error:", throwable));
    }

    /**
     * Subscription work, such as the network call, runs on the io scheduler, and items are
     * delivered on the Android main thread.
     */
    public static <T> Observable.Transformer<T, T> setSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Single.Transformer<T, T> setSingleSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Completable.Transformer setCompletableSchedulers() {
        return completable -> completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits only the first item, then completes and unsubscribes from the source.
     */
    public static <T> Observable.Transformer<T, T> unSubscribeOnFirst() {
        return observable -> observable.take(1);
    }

    /**
     * Runs the action on completion or on error, but not when the subscriber unsubscribes early.
     */
    public static <T> Observable.Transformer<T, T> cleanUp(Action action) {
        return observable -> observable
                .doOnError(throwable -> action.call())
                .doOnCompleted(action::call);
    }

    public static Completable.Transformer completableCleanUp(Action action) {
        return completable -> completable
                .doOnError(throwable -> action.call())
                .doOnCompleted(action::call);
    }

    /**
     * Waits for the inner observable built from each item and re-emits the original item once per
     * inner emission. An inner stream that emits nothing drops the item, and because flatMap
     * merges, items may come out of order.
     */
    public static <T, R> Observable.Transformer<T, T> doOnNextAwait(Func1<? super T, ? extends Observable<? extends R>> onNext) {
        return observable -> observable
                .flatMap(first -> onNext.call(first).map(second -> first));
    }

    /**
     * Replaces every item with null, keeping only the timing of emissions and the terminal event.
     */
    public static <T> Observable.Transformer<T, Void> mapToVoid() {
        return observable -> observable.map(first -> null);
    }

    /**
     * A response with a body emits the body. With an error body it emits a NetworkApiException
     * built from the parsed ServiceError's message, with status 404 stored as the string "404". If
     * reading the error body throws an IOException, that exception is logged and emitted instead.
     * With neither body it emits null.
     */
    public static <T> Observable.Transformer<Response<T>, T> unWrapResponseWithErrorOnStream() {
        return observable -> observable
                .flatMap(response -> {
                    if (response.body() != null) {
                        return Observable.just(response.body());
                    }
                    if (response.errorBody() != null) {
                        try {
                            ServiceError error = ApiHandler.getServiceError(response.errorBody().string());
                            NetworkApiException networkApiException =
                                    new NetworkApiException(error.getMessage(),
                                            response.raw().request().url().toString(),
                                            response.raw().request().method(),
                                            String.valueOf(response.raw().code()));
                            return Observable.error(networkApiException);
                        } catch (IOException e) {
                            AxisLogger.instance().e(TAG, "unWrapResponse", e);
                            return Observable.error(e);
                        }
                    }
                    return Observable.just(null);
                });
    }

    /**
     * Takes the same branches as unWrapResponseWithErrorOnStream, but wraps a body in Optional.of
     * and yields Optional.empty instead of null when there is neither body. The exception message
     * comes from the ServiceError's toString rather than its message.
     */
    public static <T> Observable.Transformer<Response<T>, Optional<T>> unWrapResponseSafeWithErrorOnStream() {
        return observable -> observable
                .flatMap(response -> {
                    if (response.body() != null) {
                        return Observable.just(Optional.of(response.body()));
                    }
                    if (response.errorBody() != null) {
                        try {
                            ServiceError error = ApiHandler.getServiceError(response.errorBody().string());
                            NetworkApiException networkApiException =
                                    new NetworkApiException(error.toString(),
                                            response.raw().request().url().toString(),
                                            response.raw().request().method(),
                                            String.valueOf(response.raw().code()));
                            return Observable.error(networkApiException);
                        } catch (IOException e) {
                            AxisLogger.instance().e(TAG, "unWrapResponse", e);
                            return Observable.error(e);
                        }
                    }
                    return Observable.just(Optional.empty());
                });
    }
}
