/*
 * Kinds of media list; MediasAdapter chooses each cell's layout and ViewHolder class from this
 * value.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecycler;

public enum MediasRecyclerType {
    FEATURED,
    RECOMMENDED,
    RELEASES,
    SPECIALS,
    SPECIAL,
    MY_LIST,
    EDITORIAL,
    OPEN,
    RECENTLY_WATCHED,
    RENT,
    DOWNLOADED,
    MOVIES_BY_CATEGORIES,
    FAVORITE

}
