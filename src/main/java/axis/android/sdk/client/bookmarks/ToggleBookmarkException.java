/*
 * Checked exception carrying a message, for a bookmark toggle that fails.
 */
package axis.android.sdk.client.bookmarks;

public class ToggleBookmarkException extends Exception {

    public ToggleBookmarkException(String message) {
        super(message);
    }
}
