/*
 * Relays bookmark state changes through one hot subject: each state passed to notify reaches only
 * observers already subscribed via getBookmarkEvent.
 */
package br.jalvenex.play.bookmarks;

import axis.android.sdk.client.bookmarks.BookmarkState;

import rx.Observable;
import rx.subjects.PublishSubject;

public class BookmarkEventPublisher {

    private PublishSubject<BookmarkState> publishSubject;

    public BookmarkEventPublisher() {
        publishSubject = PublishSubject.create();
    }

    public Observable<BookmarkState> getBookmarkEvent() {
        return publishSubject.asObservable();
    }

    public void notify(BookmarkState newState) {
        publishSubject.onNext(newState);
    }
}
