/*
 * Content provider that stores recent search queries through Android's
 * SearchRecentSuggestionsProvider. The constructor registers the authority and mode with the base
 * class, which performs the storage and queries, and SearchFragment writes to the same authority.
 * It also builds a URI matcher that maps the standard suggestion query path, with or without a
 * trailing segment, to a single code.
 */
package br.jalvenex.play.search.ui.axis;

import android.app.SearchManager;
import android.content.SearchRecentSuggestionsProvider;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.text.MessageFormat;

public class SearchSuggestionsProvider extends SearchRecentSuggestionsProvider {

    private static final String TAG = SearchSuggestionsProvider.class.getSimpleName();

    /**
     * Must match the authority string that SearchFragment passes to SearchRecentSuggestions.
     */
    private final static String AUTHORITY = "br.jalvenex.play.search.ui.axis.SearchSuggestionsProvider";
    private final static int MODE = DATABASE_MODE_QUERIES;

    private static final int SUGGESTIONS = 0;

    /**
     * The row ID plus the suggestion text column, which is the column the suggestions adapter
     * reads.
     */
    protected final static String[] COLUMNS = {BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1};
    private final UriMatcher uriMatcher = buildUriMatcher(AUTHORITY);

    public SearchSuggestionsProvider() {
        // The authority and mode must be registered in the constructor, before the base class
        // serves any query.
        setupSuggestions(AUTHORITY, MODE);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // All queries are answered by the base class's own suggestion storage.
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    private UriMatcher buildUriMatcher(String authority) {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        // Both the bare suggestion path and any path with one extra segment map to SUGGESTIONS.
        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY, SUGGESTIONS);

        matcher.addURI(authority,
                MessageFormat.format("{0}/*", SearchManager.SUGGEST_URI_PATH_QUERY),
                SUGGESTIONS);

        return matcher;
    }

}
