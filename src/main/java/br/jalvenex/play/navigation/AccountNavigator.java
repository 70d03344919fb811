/*
 * Broadcasts account navigation events to current subscribers and remembers the most recent one.
 * The PublishSubject does not replay past events, so a subscriber that arrives late can read the
 * last event through getLastEvent() instead.
 */
package br.jalvenex.play.navigation;

import rx.Observable;
import rx.subjects.PublishSubject;

public class AccountNavigator {
    private PublishSubject<NewAccountNavigationEvent> publishSubject = PublishSubject.create();
    private NewAccountNavigationEvent lastEvent;

    public Observable<NewAccountNavigationEvent> getNavigationTarget() {
        return publishSubject;
    }

    public void navigateTo(NewAccountNavigationEvent navigationEvent) {
        this.lastEvent = navigationEvent;
        publishSubject.onNext(navigationEvent);
    }

    public NewAccountNavigationEvent getLastEvent() {
        return lastEvent;
    }
}
