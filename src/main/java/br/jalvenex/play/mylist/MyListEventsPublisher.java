/*
 * Broadcasts my-list events. notify pushes each event into a PublishSubject, and getMyListEvent
 * exposes that subject as a plain Observable. A subscriber only gets the events sent after it
 * subscribes.
 */
package br.jalvenex.play.mylist;

import rx.Observable;
import rx.subjects.PublishSubject;

public class MyListEventsPublisher {

    private PublishSubject<MyListEvents> publishSubject

            = PublishSubject.create();


    public Observable<MyListEvents> getMyListEvent() {
        return publishSubject.asObservable();
    }

    public void notify(MyListEvents event) {
        publishSubject.onNext(event);
    }
}
