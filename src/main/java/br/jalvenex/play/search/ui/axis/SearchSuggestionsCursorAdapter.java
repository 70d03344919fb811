/*
 * Binds recent-search rows from a suggestions cursor to a RecyclerView and reports taps as the
 * tapped row's text. Each row shows the SUGGEST_COLUMN_TEXT_1 value, and a click moves the
 * adapter's cursor to the row's position, reads that same column and passes the string to the
 * listener given at construction.
 */
package br.jalvenex.play.search.ui.axis;

import android.app.SearchManager;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import axis.android.sdk.objects.functional.Action1;
import axis.android.sdk.system.services.log.AxisLogger;

import br.com.quarerio.android.R;

public class SearchSuggestionsCursorAdapter
        extends RecyclerViewCursorAdapter<SearchSuggestionsCursorAdapter.SearchSuggestionsViewHolder> {

    private static final String TAG = SearchSuggestionsCursorAdapter.class.getSimpleName();
    private Action1<String> itemClickListener;

    public SearchSuggestionsCursorAdapter(Action1<String> itemClickListener) {
        super();

        // A null listener is rejected here, so item clicks can call it without a check.
        if (itemClickListener == null) {
            throw new IllegalStateException("Action1 not implemented");
        }
        this.itemClickListener = itemClickListener;
    }

    @Override
    public SearchSuggestionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_search_list_item, parent, false);

        final SearchSuggestionsViewHolder vh = new SearchSuggestionsViewHolder(itemView);
        vh.itemView.setOnClickListener(v -> {
            // NO_POSITION occurs when the holder is no longer bound to a row, for example while an
            // item is being removed; such clicks are ignored.
            int position = vh.getAdapterPosition();

            if (position != RecyclerView.NO_POSITION) {
                Cursor cursor = getCursor();

                if (cursor != null) {
                    // The shared cursor is repositioned to the tapped row before reading, so the
                    // value matches the item the user tapped rather than the last row that was
                    // bound.
                    cursor.moveToPosition(position);
                    int col = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
                    String value = cursor.getString(col);
                    itemClickListener.call(value);
                } else {
                    // With no cursor, the click is only logged and the listener is not called.
                    AxisLogger.instance().e(TAG, "Cursor returned null");
                }
            }
        });
        return vh;
    }

    @Override
    public void onBind(SearchSuggestionsViewHolder viewHolder, Cursor cursor) {
        viewHolder.bindData(cursor);
    }

    public static class SearchSuggestionsViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtSearch;

        public SearchSuggestionsViewHolder(View itemView) {
            super(itemView);
            txtSearch = (TextView) itemView.findViewById(R.id.tv_recent_search_item);
        }

        public void bindData(Cursor cursor) {
            // A null cursor leaves the row's text as it was.
            if (cursor == null) {
                return;
            }

            // The column is looked up by name, so any cursor exposing SUGGEST_COLUMN_TEXT_1 works,
            // such as one using the provider's COLUMNS layout.
            int col = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
            String searchKeyWord = cursor.getString(col);
            txtSearch.setText(searchKeyWord);
        }
    }
}
