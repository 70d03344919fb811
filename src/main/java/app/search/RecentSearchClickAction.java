/*
 * Handles a tap on a recent-search entry: it logs a search_engagement event through the tracker's
 * firebase logger, then puts the term into the search field with the cursor at its end.
 */
package app.search;

import android.os.Bundle;
import android.widget.EditText;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;

import br.com.jalvenex.search.SearchFragment;


import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecentSearchClickAction extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public RecentSearchClickAction(SearchFragment searchFragment) {
        super(1);
        this.fragment = searchFragment;
    }

    @Override
    public Object invoke(Object o) {
        String term = (String) o;
        Intrinsics.checkNotNullParameter(term, "it");
        EventTracker tracker = this.fragment.getTracker();
        Objects.requireNonNull(tracker);
        Intrinsics.checkNotNullParameter(term, "termSearch");
        CastAnalyticsTracker logger = tracker.firebase;
        Bundle bundle = new Bundle();
        // screenClass, screenName and the slugified keyword are each passed through truncate with
        // a limit of 100.
        bundle.putString("screenClass", logger.truncate(logger.screenClass, 100));
        bundle.putString("screenName", logger.truncate(logger.screenName, 100));
        bundle.putString("event_category", "busca");
        bundle.putString("event_action", "clicou");
        // The label recentes and type recent_search set this tap apart from result clicks, which
        // SearchItemClickAction logs under the same event name.
        bundle.putString("event_label", "recentes");
        bundle.putString("type", "recent_search");
        bundle.putString("search_keyword", logger.truncate(logger.slugify(term), 100));
        bundle.putString("chromecast", logger.castState);
        logger.analytics.logEvent("search_engagement", bundle);
        EditText editText = this.fragment.getViewDataBinding().searchText;
        Intrinsics.checkNotNullExpressionValue(editText, "viewDataBinding.searchText");
        editText.setText(term);
        // The index equals the term length, which puts the cursor after the last character; for
        // "abc" the selection is 3.
        editText.setSelection(term.length());
        return Unit.INSTANCE;
    }
}
