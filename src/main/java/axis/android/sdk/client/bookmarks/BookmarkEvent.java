/*
 * Names the two outcomes a bookmark toggle can report: added or removed.
 */
package axis.android.sdk.client.bookmarks;

public enum BookmarkEvent {
    BOOKMARK_ADDED,
    BOOKMARK_REMOVED
}
