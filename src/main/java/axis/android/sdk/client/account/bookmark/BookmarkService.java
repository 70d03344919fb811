/*
 * Exposes the bookmark list and bookmark clearing as Observables. Each method hands the call
 * straight to the repository, which in turn calls the network source.
 */
package axis.android.sdk.client.account.bookmark;

import axis.android.sdk.client.account.bookmark.repository.BookmarkRepository;
import axis.android.sdk.service.model.ItemList;

import rx.Observable;

public class BookmarkService {
    private final BookmarkRepository bookmarkRepository;

    public BookmarkService(BookmarkRepository bookmarkRepository) {
        this.bookmarkRepository = bookmarkRepository;
    }

    public Observable<ItemList> getList() {
        return bookmarkRepository.getList();
    }

    /**
     * Both values are passed unchanged to the repository's offset and limit parameters. No
     * page-to-offset conversion happens on the way.
     */
    public Observable<ItemList> getList(int page, int itemsPerPage) {
        return bookmarkRepository.getList(page, itemsPerPage);
    }

    public Observable<Void> clearBookmarks() {
        return bookmarkRepository.clearBookmarks();
    }
}
