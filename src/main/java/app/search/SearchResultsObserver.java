/*
 * Observer of the search ResultState that drives the fragment's result screen and logs analytics.
 * Loading resets trackPositions and shows the progress bar. Success hides the bar, feeds the
 * entries into the track list, chooses between the not-found view and the results list, then
 * totals the items into the view model's requestCount and logs either a search or a no-results
 * event. Error and NetworkError both go to showError with an ErrorModel.
 */
package app.search;

import android.view.View;

import kotlin.Unit;
import android.os.Bundle;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Entries;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.Item;
import br.com.jalvenex.data.model.ListItems;
import br.com.jalvenex.data.model.Page;
import br.com.jalvenex.data.model.PageContainer;
import br.com.jalvenex.data.model.PageType;
import br.com.jalvenex.search.SearchFragment;
import br.com.jalvenex.tracks.customview.TrackListCustomView;
import br.com.quarerio.android.R;


import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class SearchResultsObserver implements Observer {
    public final SearchFragment fragment;

    public SearchResultsObserver(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onChanged(Object o) {
        SearchFragment fragment = this.fragment;
        ResultState resultState = (ResultState) o;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Reused below as a flag, set to 1 when the track list is not visible.
        int i = 0;
        if (resultState instanceof ResultState.Loading) {
            // A fresh map per search, handed to the track list on Success, so positions from an
            // earlier search do not carry over.
            fragment.trackPositions = new HashMap<>();
            fragment.getViewDataBinding().progressBar.setVisibility(View.VISIBLE);
            // The clear button stays hidden while loading and comes back on Success.
            fragment.getViewDataBinding().clearSearchButton.setVisibility(View.GONE);
        } else if (resultState instanceof ResultState.Success) {
            List list = (List) ((ResultState.Success) resultState).data;
            fragment.getViewDataBinding().progressBar.setVisibility(View.GONE);
            fragment.getViewDataBinding().clearSearchButton.setVisibility(View.VISIBLE);
            TrackListCustomView trackList = fragment.getViewDataBinding().customTrackList;
            // The whole Success list becomes one GENERIC Page wrapped in a PageContainer, with the
            // other Page and container fields null.
            trackList.updatePages(new PageContainer(null, new Page(null, null, null, null, PageType.GENERIC, list)));
            fragment.getViewDataBinding().customTrackList.setPositions(fragment.trackPositions);
            // An empty result runs hideResults, then shows only the not-found group, with both
            // lists gone.
            if (list.isEmpty()) {
                fragment.hideResults();
                fragment.getViewDataBinding().notFoundGroup.setVisibility(View.VISIBLE);
                fragment.getViewDataBinding().customTrackList.setVisibility(View.GONE);
                fragment.getViewDataBinding().recentSearchList.setVisibility(View.GONE);
            } else {
                TrackListCustomView trackList2 = fragment.getViewDataBinding().customTrackList;
                Intrinsics.checkNotNullExpressionValue(trackList2, "viewDataBinding.customTrackList");
                // 0 is View.VISIBLE; if the track list is already visible nothing changes,
                // otherwise hideResults runs before it is made visible.
                if (trackList2.getVisibility() != 0) {
                    i = 1;
                }
                if (i != 0) {
                    fragment.hideResults();
                    fragment.getViewDataBinding().customTrackList.setVisibility(View.VISIBLE);
                }
            }
            // requestCount is the sum of item counts over all entries, where an entry with no list
            // or no items counts 0; entries with 3, none and 5 items give 8.
            SearchViewModel viewModel = fragment.getViewModel();
            Iterator it = list.iterator();
            int i2 = 0;
            while (it.hasNext()) {
                ListItems list2 = ((Entries) it.next()).getList();
                List<Item> items;
                int size;
                if (list2 != null && (items = list2.getItems()) != null) {
                    size = items.size();
                } else {
                    size = 0;
                }
                i2 += size;
            }
            viewModel.requestCount = i2;
            EventTracker tracker = fragment.getTracker();
            String term = fragment.getViewModel().currentTerm;
            if (term == null) {
                term = "";
            }
            int count = fragment.getViewModel().requestCount;
            Objects.requireNonNull(tracker);
            Intrinsics.checkNotNullParameter(term, "termSearch");
            // A positive total logs a search event with the count as an int; a total of 0 logs
            // search_engagement with no_results and the count as the string "0". A non-empty list
            // whose entries hold no items also takes this branch while the not-found view stays
            // hidden.
            if (count > 0) {
                CastAnalyticsTracker logger = tracker.firebase;
                Bundle bundle = new Bundle();
                bundle.putString("screenClass", logger.truncate(logger.screenClass, 100));
                bundle.putString("screenName", logger.truncate(logger.screenName, 100));
                bundle.putString("event_category", "busca");
                bundle.putString("event_action", "busca");
                bundle.putString("event_label", logger.truncate(logger.slugify(term), 100));
                bundle.putInt("search_results", count);
                bundle.putString("chromecast", logger.castState);
                logger.analytics.logEvent("search", bundle);
            } else {
                CastAnalyticsTracker logger = tracker.firebase;
                Bundle bundle = new Bundle();
                bundle.putString("screenClass", logger.truncate(logger.screenClass, 100));
                bundle.putString("screenName", logger.truncate(logger.screenName, 100));
                bundle.putString("event_category", "busca");
                bundle.putString("event_action", "retornou");
                bundle.putString("event_label", "sem_resultados");
                bundle.putString("type", "no_results");
                bundle.putString("search_keyword", logger.truncate(logger.slugify(term), 100));
                bundle.putString("search_results", String.valueOf(count));
                bundle.putString("chromecast", logger.castState);
                logger.analytics.logEvent("search_engagement", bundle);
            }
        } else if (resultState instanceof ResultState.Error) {
            ErrorModel error = ((ResultState.Error) resultState).error;
            // A null error falls back to an ErrorModel built from the error_title_movie_detail
            // title string.
            fragment.showError(error == null
                    ? new ErrorModel(fragment.getString(R.string.error_title_movie_detail))
                    : error);
        } else if (resultState instanceof ResultState.NetworkError) {
            // The network error model gets title, message, a no-op lambda returning Unit, a null
            // fourth argument and the network error icon.
            fragment.showError(new ErrorModel(fragment.getString(R.string.network_error_title),
                    fragment.getString(R.string.network_error_message), () -> Unit.INSTANCE, null,
                    Integer.valueOf(R.drawable.ic_network_error)));
        }
    }
}
