/*
 * Immutable record of one bookmark change, holding the item id and whether it was added or
 * removed, derived from a boolean at construction.
 */
package axis.android.sdk.client.bookmarks;

public class BookmarkState {

    private final BookmarkEvent bookmarkEvent;
    private final String itemId;

    public BookmarkState(boolean bookmarkAdded, String itemId) {
        this.bookmarkEvent = getBookmarkEvent(bookmarkAdded);
        this.itemId = itemId;
    }

    /**
     * true maps to BOOKMARK_ADDED and false to BOOKMARK_REMOVED.
     */
    private BookmarkEvent getBookmarkEvent(boolean added) {
        return added ? BookmarkEvent.BOOKMARK_ADDED : BookmarkEvent.BOOKMARK_REMOVED;
    }

    public String getItemId() {
        return itemId;
    }

    public BookmarkEvent getBookmarkEvent() {
        return bookmarkEvent;
    }
}
