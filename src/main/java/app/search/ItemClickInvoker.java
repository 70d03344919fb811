/*
 * Per-row click callback created in SearchResultsAdapter.onBindViewHolder: it ignores the clicked
 * view apart from a null check and forwards the row's string to the holder's clickListener.
 */
package app.search;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemClickInvoker extends Lambda implements Function1 {
    public final SearchResultsAdapter.ItemViewHolder holder;
    public final String item;

    public ItemClickInvoker(SearchResultsAdapter.ItemViewHolder itemViewHolder, String item) {
        super(1);
        this.holder = itemViewHolder;
        this.item = item;
    }

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        // The item is captured at bind time, so each rebind creates a new invoker carrying that
        // row's current text.
        this.holder.clickListener.invoke(this.item);
        return Unit.INSTANCE;
    }
}
