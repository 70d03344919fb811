/*
 * Sits between the bookmark service and the network source. Every call forwards to
 * BookmarkNetworkSource, with no caching or local storage.
 */
package axis.android.sdk.client.account.bookmark.repository;

import axis.android.sdk.client.account.bookmark.repository.net.BookmarkNetworkSource;
import axis.android.sdk.service.model.ItemList;

import rx.Observable;

public class BookmarkRepository {

    private final BookmarkNetworkSource bookmarkNetworkSource;

    public BookmarkRepository(BookmarkNetworkSource bookmarkNetworkSource) {
        this.bookmarkNetworkSource = bookmarkNetworkSource;
    }

    public Observable<ItemList> getList() {
        return bookmarkNetworkSource.getList();
    }

    /**
     * The two ints go straight to getPaginatedList as offset and limit. A call of getList(20, 10),
     * for example, sends offset 20 and limit 10.
     */
    public Observable<ItemList> getList(int offset, int limit) {
        return bookmarkNetworkSource.getPaginatedList(offset, limit);
    }

    public Observable<Void> clearBookmarks() {
        return bookmarkNetworkSource.clearBookmarks();
    }
}
