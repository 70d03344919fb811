package axis.android.sdk.rx.common;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Create custom subscriber (observable action creator) for the most common
 * situation we need to handle.
 */
public final class CommonSubscribers {

    private CommonSubscribers() {

    }

    /**
     * Create a subscriber for error, the error handler
     * @param onError function to process the error
     * @param <T> the type of the observed items
     * @return a subscriber that only forwards errors to {@code onError}
     */
    public static <T> Subscriber<T> listenToError(Action1<Throwable> onError) {
        // Items and completion are dropped, and only errors reach onError. Subscribing with this
        // still starts the source.
        return new Subscriber<T>() {

            @Override
            public void onCompleted() {
                //do nothing
            }

            @Override
            public void onError(Throwable e) {
                // onError is called once with the throwable exactly as the source delivered it.
                onError.call(e);
            }

            @Override
            public void onNext(T t) {
                // do nothing
            }
        };
    }

    /**
     * Create , define a subscriber that does nothing (clear observable functional chain when you just want to
     * perform has final action)
     * Don't use in situation where you don't know or can't determine this is a Hot observable
     * if you don't know or if it's cold observable, then use {@code listenToError()}
     */
    public static <T> Subscriber<T> doNothingOnError() {

        // Every signal is dropped, including errors. Because onError is overridden, a failing
        // chain ends silently with no trace.
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
                //do nothing.
            }

            @Override
            public void onError(Throwable e) {
                //do nothing.
            }

            @Override
            public void onNext(T t) {
                // do nothing
            }
        };
    }

}
