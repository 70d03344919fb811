/*
 * Click handler for the clear-search button: it empties the search field's text, calls the view
 * model's addTermToRecentSearch, then hides the button itself.
 */
package app.search;

import android.text.Editable;
import android.view.View;

import br.com.jalvenex.search.SearchFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public ClearSearchClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Editable text = fragment.getViewDataBinding().searchText.getText();
        // The Editable is cleared in place, and only when one exists; a null Editable is skipped
        // without error.
        if (text != null) {
            text.clear();
        }
        SearchViewModel viewModel = fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        viewModel.addTermToRecentSearch();
        // The button stays gone until SearchResultsObserver sets it visible again on the next
        // successful search.
        fragment.getViewDataBinding().clearSearchButton.setVisibility(View.GONE);
    }
}
