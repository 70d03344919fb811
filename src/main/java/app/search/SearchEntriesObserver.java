/*
 * Observer of the recent-search string list: it copies each new list into the fragment's
 * SearchResultsAdapter and redraws it, then picks what to show. The recent list is made visible
 * only when the list is non-empty and the results track list is not visible; in every other case
 * the fragment's hideResults runs.
 */
package app.search;

import android.view.View;

import br.com.jalvenex.search.SearchFragment;
import br.com.jalvenex.tracks.customview.TrackListCustomView;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class SearchEntriesObserver implements Observer {
    public final SearchFragment fragment;

    public SearchEntriesObserver(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onChanged(Object o) {
        SearchFragment fragment = this.fragment;
        Collection collection = (List) o;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SearchResultsAdapter adapter = fragment.getAdapter();
        Collection entries;
        // A null emission is treated as an empty list, so the adapter is cleared rather than left
        // showing old entries.
        if (collection != null) {
            entries = collection;
        } else {
            entries = EmptyList.INSTANCE;
        }
        Objects.requireNonNull(adapter);
        Intrinsics.checkNotNullParameter(entries, "entries");
        // Clear followed by addAll replaces the adapter's own backing list; notifyDataSetChanged
        // then redraws every row since no finer change information is kept.
        adapter.getItems().clear();
        adapter.getItems().addAll(entries);
        adapter.notifyDataSetChanged();
        Intrinsics.checkNotNullExpressionValue(entries, "it");
        boolean trackListHidden = false;
        if (!entries.isEmpty()) {
            TrackListCustomView trackList = fragment.getViewDataBinding().customTrackList;
            Intrinsics.checkNotNullExpressionValue(trackList, "viewDataBinding.customTrackList");
            // Visibility 0 is View.VISIBLE; INVISIBLE or GONE means search results are not on
            // screen, so recents may take their place.
            if (trackList.getVisibility() != 0) {
                trackListHidden = true;
            }
            if (trackListHidden) {
                fragment.getViewDataBinding().recentSearchList.setVisibility(View.VISIBLE);
                return;
            }
        }
        fragment.hideResults();
    }
}
