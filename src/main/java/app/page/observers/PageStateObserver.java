/*
 * Renders each load state of a page fragment by choosing which of the track list, the loading view
 * and the empty title are visible, and by sending failures either to the list or to the fragment's
 * error screen. The fragment owns the binding, the view model and the first-load flag; this
 * observer only reads them when a state arrives. A success with entries fills the track list and
 * reapplies the fragment's positions, while one without entries shows the empty title. A screen
 * view is logged only for a named page on the first load.
 */
package app.page.observers;

import android.view.View;

import kotlin.Unit;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.analytics.EventTracker;
import app.page.PageException;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.PageContainer;
import br.com.jalvenex.page.PageFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

import kotlin.reflect.KProperty;

public final class PageStateObserver implements Observer<ResultState> {
    public final PageFragment fragment;

    public PageStateObserver(PageFragment pageFragment) {
        this.fragment = pageFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(ResultState resultState) {
        PageFragment pageFragment = this.fragment;
        Intrinsics.checkNotNullParameter(pageFragment, "this$0");
        // Only the content view stays shown while loading.
        if (resultState instanceof ResultState.Loading) {
            pageFragment.getViewDataBinding().trackList.setVisibility(View.GONE);
            pageFragment.getViewDataBinding().includedLoading.setVisibility(View.VISIBLE);
            pageFragment.getViewDataBinding().emptyTitle.setVisibility(View.GONE);
            pageFragment.getViewDataBinding().setVisible(Boolean.FALSE);
        } else if (resultState instanceof ResultState.Error) {
            Throwable th = ((ResultState.Error) resultState).exception;
            // A page exception hands its code to the track list's resetLoading and leaves the
            // screen in place; any other failure goes to showError.
            if (th instanceof PageException) {
                pageFragment.getViewDataBinding().trackList.resetLoading(((PageException) th).code);
            } else {
                ErrorModel errorModel = ((ResultState.Error) resultState).error;
                // A missing error model falls back to one holding only the generic error title.
                if (errorModel == null) {
                    errorModel = new ErrorModel(pageFragment.getString(R.string.generic_error_title));
                }
                pageFragment.showError(errorModel);
            }
        } else if (resultState instanceof ResultState.NetworkError) {
            // A network failure always gets the network title, message and icon; the action passed
            // does nothing but return Unit.
            pageFragment.showError(new ErrorModel(pageFragment.getString(R.string.network_error_title), pageFragment.getString(R.string.network_error_message), () -> Unit.INSTANCE, null, Integer.valueOf(R.drawable.ic_network_error)));
        } else if (resultState instanceof ResultState.Success) {
            PageContainer data = (PageContainer) ((ResultState.Success) resultState).data;
            Collection entries = data.getPage().getEntries();
            boolean z10 = true;
            // Null and empty entry collections are treated alike: a page with zero entries shows
            // the empty title and hides the list.
            if (!(entries == null || entries.isEmpty())) {
                z10 = false;
            }
            if (z10) {
                pageFragment.getViewDataBinding().emptyTitle.setVisibility(View.VISIBLE);
                pageFragment.getViewDataBinding().trackList.setVisibility(View.GONE);
                pageFragment.getViewDataBinding().includedLoading.setVisibility(View.GONE);
                pageFragment.getViewDataBinding().setVisible(Boolean.FALSE);
            } else {
                pageFragment.getViewDataBinding().trackList.updatePages(data);
                // The fragment's positions are applied after the new pages are given to the list.
                pageFragment.getViewDataBinding().trackList.setPositions(pageFragment.getPositions());
                pageFragment.getViewDataBinding().trackList.setVisibility(View.VISIBLE);
                pageFragment.getViewDataBinding().emptyTitle.setVisibility(View.GONE);
                pageFragment.getViewDataBinding().includedLoading.setVisibility(View.GONE);
                pageFragment.getViewDataBinding().setVisible(Boolean.FALSE);
            }
            String name = data.getPage().getName();
            // Runs for empty and non-empty pages alike, but only when the page has a name and the
            // fragment still marks this as its first load.
            if (name != null && pageFragment.isFirstLoad()) {
                EventTracker eventTracker = pageFragment.getEventTracker();
                FragmentActivity requireActivity = pageFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // The view model's query is sent as the screen class; a null query throws the
                // uninitialized-property error instead of logging.
                String analyticsScreenClass = pageFragment.getViewModel().getQuery();
                if (analyticsScreenClass == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsScreenClass");
                    throw null;
                }
                eventTracker.logScreenView(requireActivity, analyticsScreenClass, name, null);
            }
        }
    }
}
