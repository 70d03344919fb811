package axis.android.sdk.client.rx;

import retrofit2.Response;

import rx.Single;

/**
 * The Single forms of AppTransformers' stream operators.
 */
public final class AppTransformersSingle {

    private AppTransformersSingle() {
    }

    /**
     * A body becomes the value; an error body becomes the same NetworkApiException that
     * AppTransformers.unWrapResponseWithErrorOnStream emits.
     */
    public static <T> Single.Transformer<Response<T>, T> unWrapResponseWithErrorOnStream() {
        return single -> single.toObservable()
                .compose(AppTransformers.<T>unWrapResponseWithErrorOnStream())
                .toSingle();
    }
}
