/*
 * Service layer over BookmarkRepository that passes a media id through for each call. Setting a
 * bookmark emits the resulting Bookmark, and deleting one yields a Completable with no value.
 */
package br.jalvenex.android.bookmark;

import axis.android.sdk.service.model.Bookmark;

import br.jalvenex.android.bookmark.repository.BookmarkRepository;

import rx.Completable;
import rx.Observable;

public class BookmarkService {
    private final BookmarkRepository bookmarkRepository;

    public BookmarkService(BookmarkRepository bookmarkRepository) {
        this.bookmarkRepository = bookmarkRepository;
    }

    /**
     * Returns the repository stream as is, adding no caching or error handling here.
     */
    public Observable<Bookmark> setBookmark(String mediaId) {
        return bookmarkRepository.setBookmark(mediaId);
    }

    public Completable deleteBookmark(String mediaId) {
        return bookmarkRepository.deleteBookmark(mediaId);
    }
}
