/*
 * Base view model with a loading flag, a composite of Rx subscriptions that unLoad() clears, and
 * two streams of messages and errors for the view. Subclasses push through pushMessage and
 * pushThrowable, and the view reads getMessages and getThrowable.
 */
package axis.android.sdk.ui.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public abstract class AxisBaseViewModel extends BaseObservable implements BaseViewModel {
    /**
     * Set by startWaiting and stopWaiting; data binding updates bound views on each change.
     */
    public final ObservableBoolean isLoading = new ObservableBoolean(false);

    /**
     * clear() in unLoad keeps this composite usable, so subscriptions added after unLoad still
     * work.
     */
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * A PublishSubject delivers only to current subscribers, so messages pushed before the view
     * subscribes are lost.
     */
    protected final PublishSubject<String> messagesSubject = PublishSubject.create();
    protected final PublishSubject<Throwable> throwableSubject = PublishSubject.create();

    @Override
    public void unLoad() {
        if (compositeSubscription != null && compositeSubscription.hasSubscriptions()) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable<String> getMessages() {
        return messagesSubject.asObservable();
    }

    @Override
    public Observable<Throwable> getThrowable() {
        return throwableSubject.asObservable();
    }

    protected void pushMessage(String message) {
        messagesSubject.onNext(message);
    }

    protected void pushThrowable(Throwable throwable) {
        throwableSubject.onNext(throwable);
    }

    protected void startWaiting() {
        isLoading.set(true);
    }

    protected void stopWaiting() {
        isLoading.set(false);
    }
}
