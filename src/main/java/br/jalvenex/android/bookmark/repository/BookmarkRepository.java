/*
 * Repository that sends bookmark operations straight to BookmarkNetworkSource, so each call
 * reaches the network and no local copy is kept. Setting emits the Bookmark, and deleting returns
 * a Completable.
 */
package br.jalvenex.android.bookmark.repository;

import axis.android.sdk.service.model.Bookmark;

import br.jalvenex.android.bookmark.repository.net.BookmarkNetworkSource;

import rx.Completable;
import rx.Observable;

public class BookmarkRepository {
    private final BookmarkNetworkSource bookmarkNetworkSource;

    public BookmarkRepository(BookmarkNetworkSource bookmarkNetworkSource) {
        this.bookmarkNetworkSource = bookmarkNetworkSource;
    }

    public Observable<Bookmark> setBookmark(String mediaId) {
        // The set call maps to the network source's bookmarkItem, and its result is returned
        // unchanged.
        return bookmarkNetworkSource.bookmarkItem(mediaId);
    }

    public Completable deleteBookmark(String mediaId) {
        return bookmarkNetworkSource.deleteBookmark(mediaId);
    }
}
