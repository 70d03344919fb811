/*
 * Broadcasts watched-item events to subscribers through an Rx PublishSubject.
 */
package br.jalvenex.play.navigation.watched;

import rx.Observable;
import rx.subjects.PublishSubject;

public class WatchedItemEventsPublisher {
    /**
     * A PublishSubject delivers only events sent after a subscriber joins; earlier ones are not
     * replayed.
     */
    private PublishSubject<WatchedItemEvents> publishSubject = PublishSubject.create();

    public Observable<WatchedItemEvents> getMyListEvent() {
        // Exposing only the Observable means callers can push events only through notify.
        return publishSubject.asObservable();
    }

    public void notify(WatchedItemEvents myListEvents) {
        publishSubject.onNext(myListEvents);
    }
}
