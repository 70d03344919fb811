package co.pelberix.chromecast.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxTransformer {

    /**
     * Subscribes on the computation scheduler and delivers results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // Apply with compose(); any operator chained after it runs on the main thread.
        return observable -> observable
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
