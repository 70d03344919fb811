/*
 * Reacts to a new sort order by storing it in the fragment's view model and then reloading the
 * page, so the reload runs with that order.
 */
package app.page.observers;

import androidx.lifecycle.Observer;

import br.com.jalvenex.data.model.OrderBy;
import br.com.jalvenex.page.PageFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class PageOrderObserver implements Observer<OrderBy> {
    public final PageFragment fragment;

    public PageOrderObserver(PageFragment pageFragment) {
        this.fragment = pageFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(OrderBy orderBy) {
        PageFragment pageFragment = this.fragment;
        Intrinsics.checkNotNullParameter(pageFragment, "this$0");
        // Set before loadPage is called, so the view model already holds the new order when the
        // reload starts.
        pageFragment.getViewModel().setOrderBy(orderBy);
        pageFragment.getViewModel().loadPage(true);
    }
}
