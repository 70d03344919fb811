/*
 * Text-change callback for the search field: a non-empty term is passed to the view model's
 * search, and an empty one returns the screen to the recent-search state.
 */
package app.search;

import android.view.View;

import br.com.jalvenex.search.SearchFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import java.util.concurrent.CancellationException;

public final class SearchTextChangedAction extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public SearchTextChangedAction(SearchFragment searchFragment) {
        super(1);
        this.fragment = searchFragment;
    }

    @Override
    public Object invoke(Object o) {
        String term = (String) o;
        Intrinsics.checkNotNullParameter(term, "it");
        // An emptied field hides the results and reloads recent searches. It also clears
        // currentTerm and cancels the search still running, whose late result would show over
        // them.
        if (term.length() == 0) {
            this.fragment.hideResults();
            SearchViewModel viewModel = this.fragment.getViewModel();
            Objects.requireNonNull(viewModel);
            // searchJob is null before any search has started; the progress bar is hidden here
            // because the cancelled job will not reach Success, which would otherwise have hidden
            // it.
            if (viewModel.searchJob != null) {
                viewModel.searchJob.cancel((CancellationException) null);
                this.fragment.getViewDataBinding().progressBar.setVisibility(View.GONE);
            }
            viewModel.loadRecentSearch();
            // Cleared after loadRecentSearch, so later analytics such as SearchItemClickAction log
            // an empty keyword.
            this.fragment.getViewModel().currentTerm = null;
        } else {
            // Each non-empty change calls search with the whole current text, not just the added
            // characters.
            this.fragment.getViewModel().search(term);
        }
        return Unit.INSTANCE;
    }
}
