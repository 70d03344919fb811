/*
 * Handles a click on a search result, given its navigation path and an optional display name. When
 * a name is present it logs a search_engagement event with the view model's current term and
 * result count; in every case it then navigates to the path through the fragment's NavController.
 */
package app.search;

import android.content.Context;
import android.os.Bundle;

import androidx.navigation.NavController;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;
import app.navigation.NavigationHelpersKt;

import br.com.jalvenex.search.SearchFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.text.StringsKt;

public final class SearchItemClickAction extends Lambda implements Function2 {
    public final SearchFragment fragment;

    public SearchItemClickAction(SearchFragment searchFragment) {
        super(2);
        this.fragment = searchFragment;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        String path = (String) o1;
        String itemName = (String) o2;
        Intrinsics.checkNotNullParameter(path, "path");
        // A null itemName skips analytics entirely but the navigation below still happens.
        if (itemName != null) {
            EventTracker tracker = this.fragment.getTracker();
            String term = this.fragment.getViewModel().currentTerm;
            // A null currentTerm, as left after the field is emptied, is logged as an empty
            // keyword.
            if (term == null) {
                term = "";
            }
            // requestCount is the item total that SearchResultsObserver stored for the last
            // successful search.
            int count = this.fragment.getViewModel().requestCount;
            Objects.requireNonNull(tracker);
            Intrinsics.checkNotNullParameter(path, "path");
            Intrinsics.checkNotNullParameter(term, "termSearch");
            Intrinsics.checkNotNullParameter(itemName, "itemName");
            CastAnalyticsTracker logger = tracker.firebase;
            Objects.requireNonNull(logger);
            Intrinsics.checkNotNullParameter(path, "path");
            Intrinsics.checkNotNullParameter(term, "termSearch");
            Intrinsics.checkNotNullParameter(itemName, "itemName");
            Bundle bundle = new Bundle();
            bundle.putString("screenClass", logger.truncate(logger.screenClass, 100));
            bundle.putString("screenName", logger.truncate(logger.screenName, 100));
            bundle.putString("event_category", "busca");
            bundle.putString("event_label", logger.truncate(itemName, 100));
            bundle.putString("search_keyword", logger.truncate(logger.slugify(term), 100));
            // The count goes in as a string here, while the search event in SearchResultsObserver
            // puts it as an int.
            bundle.putString("search_results", String.valueOf(count));
            bundle.putString("chromecast", logger.castState);
            // The path prefix picks action and type: "/filme/x" gives clique_filme and movie,
            // "/name/x" gives clique_elenco and cast. Any other path logs the event with neither
            // key. The false argument makes the prefix match case-sensitive.
            if (StringsKt.startsWith(path, "/filme/", false)) {
                bundle.putString("event_action", "clique_filme");
                bundle.putString("type", "movie");
            } else if (StringsKt.startsWith(path, "/name/", false)) {
                bundle.putString("event_action", "clique_elenco");
                bundle.putString("type", "cast");
            }
            logger.analytics.logEvent("search_engagement", bundle);
        }
        // findNavController throws when the fragment is not inside a navigation host.
        NavController controller = NavHostFragment.findNavController(this.fragment);
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        NavigationHelpersKt.navigateToPath(controller, path, requireContext);
        return Unit.INSTANCE;
    }
}
