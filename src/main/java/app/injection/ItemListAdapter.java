/*
 * RecyclerView adapter for a paged list of items plus an optional loading footer row. Whether the
 * footer is present is not stored here; it is read from the EndlessScrollListener's isLoading
 * flag. That listener is created only in onAttachedToRecyclerView, so getItemCount and setLoading
 * throw until the adapter is attached. When the listener fires, LoadNextPageAction turns the
 * footer on and requests the paging's next URL; the observer later replaces the items, sets paging
 * and turns the footer off. Row menus and clicks go to the callbacks given at construction.
 */
package app.injection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.data.model.Item;
import br.com.jalvenex.data.model.Paging;
import br.com.quarerio.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.ui.ViewUtils;
import app.ui.common.EndlessScrollListener;
import app.ui.common.UiUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemListAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Paging of the last page the observer handled; while it or its next link is null,
     * LoadNextPageAction requests nothing.
     */
    public Paging paging;
    /**
     * Assigned only on attach; its isLoading flag doubles as the footer switch, and the observer
     * clears its isEnabled flag when there is no next page.
     */
    public EndlessScrollListener endlessScrollListener;
    /**
     * Not null-checked in the constructor; when null, the footer still turns on but no page is
     * requested.
     */
    public final Function1<String, Unit> nextPageListener;
    public final Function1<String, Unit> deleteListener;
    public final Function2<String, String, Unit> clickShowMoreListener;
    /**
     * Filled by EmptyItemsFactory on first getItems call; the list is changed in place and never
     * replaced.
     */
    public final Lazy items;

    public ItemListAdapter(Function1<? super String, Unit> nextPageListener, Function1<? super String, Unit> deleteListener, Function2<? super String, ? super String, Unit> clickShowMoreListener) {
        Intrinsics.checkNotNullParameter(deleteListener, "deleteListener");
        Intrinsics.checkNotNullParameter(clickShowMoreListener, "clickShowMoreListener");
        this.nextPageListener = (Function1<String, Unit>) nextPageListener;
        this.deleteListener = (Function1<String, Unit>) deleteListener;
        this.clickShowMoreListener = (Function2<String, String, Unit>) clickShowMoreListener;
        this.items = LazyKt.lazy(EmptyItemsFactory.instance);
    }

    /**
     * Empties the list without sending any change notification to the RecyclerView.
     */
    public final void clearItems() {
        this.getItems().clear();
    }

    /**
     * Used for view type 0 and for any type other than the footer's 1.
     */
    public final ItemViewHolder createItemViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_list, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ItemViewHolder(view);
    }

    /** Draws every row again (after a title or the whole list was removed). */
    public final void refresh() {
        this.notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so the observer's addAll writes straight into the adapter's
     * data.
     */
    public final List<Item> getItems() {
        return (List<Item>) this.items.getValue();
    }

    // Updates the loading footer state and inserts or removes its row
    public final void setLoading(boolean loading) {
        // The count is read before the flag changes. With 10 items, turning the footer on
        // inserts position 10 and turning it off removes it; no change refreshes the last row.
        int itemCount = this.getItemCount();
        EndlessScrollListener endlessScrollListener = this.endlessScrollListener;
        if (endlessScrollListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
            throw null;
        }
        endlessScrollListener.isLoading = loading;
        if (this.getItemCount() > itemCount) {
            this.notifyItemInserted(itemCount);
        } else if (this.getItemCount() < itemCount) {
            // itemCount still holds the old count, so minus one is the old footer position: 10
            // items with the footer on gives an old count of 11 and removes row 10.
            this.notifyItemRemoved(itemCount - 1);
        } else {
            itemCount--;
            this.notifyItemChanged(itemCount);
        }
    }

    // One extra row for the loading footer while a page is being fetched
    @Override
    public int getItemCount() {
        EndlessScrollListener endlessScrollListener = this.endlessScrollListener;
        if (endlessScrollListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
            throw null;
        }
        return endlessScrollListener.isLoading ? this.getItems().size() + 1 : this.getItems().size();
    }

    // 0 = list item, 1 = loading footer
    @Override
    public int getItemViewType(int n) {
        // Every position at or past the item count is the footer, e.g. position 10 in a 10-item
        // list.
        return n < this.getItems().size() ? 0 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        // A new listener is made on every attach, so isLoading and isEnabled from an earlier
        // attach are dropped and the footer count starts from the new listener.
        this.endlessScrollListener = new EndlessScrollListener(2, new LoadNextPageAction(this));
        // Removes every scroll listener on the RecyclerView, not only one this adapter added, so
        // reattaching never stacks two of these listeners.
        recyclerView.clearOnScrollListeners();
        EndlessScrollListener endlessScrollListener = this.endlessScrollListener;
        if (endlessScrollListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");
            throw null;
        }
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Footer holders have nothing to bind.
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Only positions below the item count get type 0 and an ItemViewHolder, so this index
            // is in range.
            Item item = this.getItems().get(n);
            Function1<String, Unit> deleteListener = this.deleteListener;
            Function2<String, String, Unit> clickShowMoreListener = this.clickShowMoreListener;
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(deleteListener, "deleteListener");
            Intrinsics.checkNotNullParameter(clickShowMoreListener, "clickShowMoreListener");
            View view = holder.itemView.findViewById(R.id.tv_name);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_name)");
            TextView textView = (TextView) view;
            View view1 = holder.itemView.findViewById(R.id.iv_image);
            Intrinsics.checkNotNullExpressionValue(view1, "itemView.findViewById(R.id.iv_image)");
            ImageView imageView = (ImageView) view1;
            View view2 = holder.itemView.findViewById(R.id.iv_classification);
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.id.iv_classification)");
            ImageView imageView2 = (ImageView) view2;
            View view3 = holder.itemView.findViewById(R.id.tv_watched_date);
            Intrinsics.checkNotNullExpressionValue(view3, "itemView.findViewById(R.id.tv_watched_date)");
            TextView textView2 = (TextView) view3;
            View view4 = holder.itemView.findViewById(R.id.pb_percent_watched);
            Intrinsics.checkNotNullExpressionValue(view4, "itemView.findViewById(R.id.pb_percent_watched)");
            ProgressBar progressBar = (ProgressBar) view4;
            View view5 = holder.itemView.findViewById(R.id.ib_menu_options);
            Intrinsics.checkNotNullExpressionValue(view5, "itemView.findViewById(R.id.ib_menu_options)");
            ImageButton imageButton = (ImageButton) view5;
            textView.setText(item.getName());
            ViewUtils.loadImage(imageView, item.getImageUrl());
            UiUtils.setClassificationIcon(imageView2, item.getClassification());
            Float f = item.getPercentWatched();
            // Progress is shown only for partially watched items
            if (f != null && f.floatValue() != 0.0F && f.floatValue() != 1.0F) {
                progressBar.setVisibility(View.VISIBLE);
                // With the ProgressBar's default maximum of 100, a fraction of 0.375 shows as 37
                // because the cast truncates.
                progressBar.setProgress((int) (f.floatValue() * 100));
            } else {
                // INVISIBLE keeps the bar's layout space, so rows with and without progress line
                // up.
                progressBar.setVisibility(View.INVISIBLE);
            }
            Number lastWatchedDate = item.getLastWatchedDate();
            if (lastWatchedDate != null) {
                // The value is read as seconds and turned into milliseconds, e.g. 86400 becomes
                // 86,400,000.
                long millis = lastWatchedDate.longValue() * 1000;
                // A new formatter is made for each bind; Calendar.getInstance uses the device's
                // default time zone, and the locale is Brazilian Portuguese.
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", new Locale("PT", "BR"));
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(millis);
                String formatted = formatter.format(calendar.getTime());
                Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(calendar.time)");
                textView2.setText(formatted);
            } else {
                // A recycled row keeps no date from the item it showed before.
                textView2.setText("");
            }
            String string2 = item.getRemoveItem();
            // The menu button is shown only when the remove value is non-empty; null and empty
            // strings both hide it.
            if (string2 != null && string2.length() != 0) {
                View itemView = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                // The action is rebuilt on every bind so it captures this row's item and holder.
                ViewUtils.setClickListener(imageButton, new MenuButtonClickAction(itemView, imageButton, holder, item, deleteListener));
                imageButton.setVisibility(View.VISIBLE);
            } else {
                imageButton.setVisibility(View.INVISIBLE);
            }
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            ViewUtils.setClickListener(itemView, new ItemClickAction(clickShowMoreListener, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int n) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder viewHolder;
        // Only type 1 inflates the footer; 0 and any other value inflate an item row.
        if (n != 0) {
            if (n != 1) {
                viewHolder = this.createItemViewHolder(parent);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                viewHolder = new LoadingViewHolder(view);
            }
        } else {
            viewHolder = this.createItemViewHolder(parent);
        }
        return viewHolder;
    }

    /**
     * Holder for the footer row; it binds no data.
     */
    public final class LoadingViewHolder
    extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(ItemListAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
