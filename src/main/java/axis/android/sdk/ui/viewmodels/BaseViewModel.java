/*
 * Contract for view models: an init stream, the message and error streams, and unLoad.
 */
package axis.android.sdk.ui.viewmodels;

import rx.Observable;

public interface BaseViewModel {
    Observable<String> getMessages();
    Observable<Throwable> getThrowable();
    Observable<Void> init();
    void unLoad();
}
