/*
 * RecyclerView adapter that shows a list of strings, one item_list binding per row. Rows read from
 * a lazily created ArrayList that callers change through getItems and must then notify, as
 * SearchEntriesObserver does with clear, addAll and notifyDataSetChanged. A tap on a row's text
 * goes through ItemClickInvoker to the clickListener given at construction, carrying that row's
 * string.
 */
package app.search;

import app.ui.ViewUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.databinding.ItemListBinding;
import br.com.quarerio.android.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

public final class SearchResultsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Function1<String, Unit> clickListener;
    /**
     * Created on the first getItems call by ArrayListFactory; it is the single backing store that
     * getItemCount and onBindViewHolder both read.
     */
    public final Lazy lazyItems;

    /**
     * Pairs an inflated row binding with the listener later handed to ItemClickInvoker; as an
     * inner class it keeps a reference to its adapter.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemListBinding binding;
        public final Function1<String, Unit> clickListener;

        public ItemViewHolder(ItemListBinding itemListBinding, Function1<? super String, Unit> function1) {
            super(itemListBinding.getRoot());
            Intrinsics.checkNotNullParameter(SearchResultsAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemListBinding, "binding");
            Intrinsics.checkNotNullParameter(function1, "clickListener");
            this.binding = itemListBinding;
            this.clickListener = (Function1<String, Unit>) function1;
        }
    }

    public SearchResultsAdapter(Context context2, Function1<? super String, Unit> function1) {
        super();
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(function1, "clickListener");
        this.context = context2;
        this.clickListener = (Function1<String, Unit>) function1;
        this.lazyItems = LazyKt.lazy(ArrayListFactory.INSTANCE);
    }

    /**
     * Returns the live mutable list held by the Lazy, the same instance on every call; edits show
     * only after a notify call.
     */
    public final List<String> getItems() {
        return (List) this.lazyItems.getValue();
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        // position must lie in 0..getItemCount()-1; changing the list without notifying can hand
        // RecyclerView a stale count and an out-of-range index.
        String item = (String) getItems().get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        ItemListBinding itemListBinding = itemViewHolder.binding;
        // 22 is the data binding variable id of the item
        itemListBinding.setVariable(22, item);
        TextView textView = itemListBinding.itemText;
        Intrinsics.checkNotNullExpressionValue(textView, "contentItem");
        // A new listener is set on every bind, so a recycled row fires for its new item and not
        // the one it showed before.
        ViewUtils.setClickListener(textView, new ItemClickInvoker(itemViewHolder, item));
        // Applies the pending binding now, so the row shows its new text in this frame rather than
        // after the next binding pass.
        itemListBinding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_list, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            LayoutInflater.from(context),\n            R.layout.item_list, parent,\n            false\n        )");
        return new ItemViewHolder((ItemListBinding) binding, this.clickListener);
    }
}
