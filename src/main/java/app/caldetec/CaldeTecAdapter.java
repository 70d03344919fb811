/*
 * Shows a paged list of history rows (name, image, classification, watch progress and last watched
 * date) in a RecyclerView, with one extra loading row at the end while the next page is fetched.
 * On attach, the adapter creates an EndlessScrollListener wired to LoadMoreAction. That action
 * reads paging, turns on the loading row through setLoading and asks loadMoreListener for the next
 * page. appendPage then removes the loading row, stores the new paging, appends the items and
 * turns off endless scrolling when there is no next page. Item count and view types depend on the
 * listener's isLoading flag, so getItemCount, setLoading and appendPage throw until the adapter is
 * attached.
 */
package app.caldetec;

import app.ui.ViewUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.EndlessScrollListener;
import app.ui.common.UiUtils;

import br.com.jalvenex.data.model.Paging;
import br.com.jalvenex.data.profile.model.CaldeTec;
import br.com.jalvenex.data.profile.model.CaldeTecItem;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;

public final class CaldeTecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Paging of the most recently appended page. LoadMoreAction reads its next value to decide
     * whether to load more and from where. It is null until the first appendPage.
     */
    public Paging paging;
    /**
     * Created in onAttachedToRecyclerView. Its isLoading flag decides whether the loading row
     * exists, and isEnabled is cleared once a page has no next value. Every access throws the
     * uninitialized-property exception until the adapter is attached.
     */
    public EndlessScrollListener endlessScrollListener;
    /**
     * Not null-checked here, unlike the other two callbacks. LoadMoreAction skips the call when it
     * is null and otherwise passes it the next-page value.
     */
    public final Function1<String, Unit> loadMoreListener;
    /**
     * Receives an item's id and name; it is handed to each row's menu action on bind.
     */
    public final Function2<Integer, String, Unit> deleteListener;
    /**
     * Handed to HistoryItemClickAction together with the row's item on every bind.
     */
    public final Function2<String, String, Unit> clickShowMoreListener;
    /**
     * Holds the item list, which ArrayListFactory creates empty the first time getItems runs.
     */
    public final Lazy items$delegate;

    public CaldeTecAdapter(Function1<? super String, Unit> loadMoreListener, Function2<? super Integer, ? super String, Unit> deleteListener, Function2<? super String, ? super String, Unit> clickShowMoreListener) {
        super();

        Intrinsics.checkNotNullParameter(deleteListener, "deleteListener");
        Intrinsics.checkNotNullParameter(clickShowMoreListener, "clickShowMoreListener");

        this.loadMoreListener = (Function1<String, Unit>)loadMoreListener;
        this.deleteListener = (Function2<Integer, String, Unit>)deleteListener;
        this.clickShowMoreListener = (Function2<String, String, Unit>)clickShowMoreListener;
        // The list is not built until getItems first runs. ArrayListFactory.instance is shared,
        // but each invoke returns a new list.
        this.items$delegate = LazyKt.lazy(ArrayListFactory.instance);
    }

    /**
     * Inflates the history row without attaching it to parent, because RecyclerView attaches the
     * holder's view itself. Used for view type 0 and for any unknown type.
     */
    public final HistoryViewHolder createItemViewHolder(ViewGroup parent) {
        View it = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movies_history, parent, false);
        Intrinsics.checkNotNullExpressionValue(it, "view");

        return new HistoryViewHolder(it);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside the item list are rows (type 0), and the only position past them is the
        // loading row at index items.size() (type 1). For example, with 10 items while loading,
        // positions 0 to 9 give 0 and position 10 gives 1.
        return position < getItems().size() ? 0 : 1;
    }

    public final List<CaldeTecItem> getItems() {
        // Returns the same lazily created list on every call, so callers such as CaldeTecRenderer
        // change the adapter's data directly.
        return (List)this.items$delegate.getValue();
    }

    /**
     * Toggles the loading row by flipping isLoading, comparing item counts before and after, and
     * sending the matching notification.
     */
    public final void setLoading(boolean loading) {
        // Read before the flag changes, so the difference shows whether a row appeared or
        // disappeared.
        int prevItemCount = getItemCount();
        EndlessScrollListener endlessScrollListener = this.endlessScrollListener;
        if (endlessScrollListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");

            throw null;
        }
        endlessScrollListener.isLoading = loading;
        // The loading row is the last row: inserted when loading starts, removed when it ends.
        if (getItemCount() > prevItemCount) {
            // With 10 items, turning loading on moves the count from 10 to 11 and inserts at
            // position 10.
            notifyItemInserted(prevItemCount);
        } else if (getItemCount() < prevItemCount) {
            // Turning loading off moves the count from 11 to 10 and removes position 10, the old
            // last row.
            notifyItemRemoved(prevItemCount - 1);
        } else {
            // The count is unchanged when the flag is set to the value it already had; the last
            // row is then only refreshed.
            notifyItemChanged(prevItemCount - 1);
        }
    }

    /**
     * Adds one fetched page to the end of the list and updates the paging state.
     */
    public final void appendPage(CaldeTec caldeTec) {
        Intrinsics.checkNotNullParameter(caldeTec, "caldeTec");

        Paging moviesPaging = caldeTec.getPaging();
        String next = moviesPaging == null ? null : moviesPaging.getNext();

        // There is no further page, so the scroll listener stops triggering more loads.
        if (next == null) {
            EndlessScrollListener endlessScrollListener = this.endlessScrollListener;
            if (endlessScrollListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");

                throw null;
            }
            endlessScrollListener.isEnabled = false;
        }

        // Removes the loading row first, so getItemCount below equals the item count and the new
        // rows start right after the last item.
        setLoading(false);

        paging = caldeTec.getPaging();

        // For example, with 10 items shown plus the loading row, setLoading(false) leaves posStart
        // at 10, and a page of 5 is announced as inserted at positions 10 to 14.
        int posStart = getItemCount();

        // An empty page adds nothing and announces an insert of zero rows.
        getItems().addAll(caldeTec.getItems());
        notifyItemRangeInserted(posStart, caldeTec.getItems().size());
    }

    @Override
    public int getItemCount() {
        // The count is the number of items, plus one for the loading row while isLoading is set.
        int i;
        EndlessScrollListener endlessScrollListener = this.endlessScrollListener;
        if (endlessScrollListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");

            throw null;
        }
        if (endlessScrollListener.isLoading) {
            i = getItems().size() + 1;
        } else {
            i = getItems().size();
        }

        return i;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

        super.onAttachedToRecyclerView(recyclerView);

        // A new listener is built on every attach, replacing the one from any earlier attach, so
        // earlier isLoading and isEnabled values are dropped. LoadMoreAction is the action it runs
        // when more rows are wanted.
        this.endlessScrollListener = new EndlessScrollListener(2, new LoadMoreAction(this));

        // Removes every scroll listener on the RecyclerView, including ones added elsewhere, so
        // only this adapter's endless listener stays registered.
        recyclerView.clearOnScrollListeners();
        EndlessScrollListener endlessScrollListener = this.endlessScrollListener;
        if (endlessScrollListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endlessScrollListener");

            throw null;
        }
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            CaldeTecItem item = getItems().get(position);
            Function2<Integer, String, Unit> deleteListener = this.deleteListener;
            Function2<String, String, Unit> clickShowMoreListener = this.clickShowMoreListener;

            Intrinsics.checkNotNullParameter(item, "caldeTecItem");
            Intrinsics.checkNotNullParameter(deleteListener, "deleteListener");
            Intrinsics.checkNotNullParameter(clickShowMoreListener, "clickShowMoreListener");

            // The row's views are looked up on every bind instead of being cached in the holder.
            View nameView = historyViewHolder.itemView.findViewById(R.id.tv_movie_name);
            Intrinsics.checkNotNullExpressionValue(nameView, "itemView.findViewById(R.id.tv_movie_name)");
            TextView movieName = (TextView) nameView;

            View imageView = historyViewHolder.itemView.findViewById(R.id.iv_movie_image);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.iv_movie_image)");
            ImageView movieImage = (ImageView) imageView;

            View classificationView = historyViewHolder.itemView.findViewById(R.id.iv_classification);
            Intrinsics.checkNotNullExpressionValue(classificationView, "itemView.findViewById(R.id.iv_classification)");
            ImageView classificationImage = (ImageView) classificationView;

            View watchedDateView = historyViewHolder.itemView.findViewById(R.id.tv_movie_watched_date);
            Intrinsics.checkNotNullExpressionValue(watchedDateView, "itemView.findViewById(R.id.tv_movie_watched_date)");
            TextView watchedDate = (TextView) watchedDateView;

            View percentView = historyViewHolder.itemView.findViewById(R.id.pb_percent_watched);
            Intrinsics.checkNotNullExpressionValue(percentView, "itemView.findViewById(R.id.pb_percent_watched)");
            ProgressBar percentWatchedBar = (ProgressBar) percentView;

            movieName.setText(item.getName());
            ViewUtils.loadImage(movieImage, item.getImageUrl());
            UiUtils.showClassification(classificationImage, item.getClassification());

            // The progress bar is only shown for partially watched movies
            float percentWatched = item.getPercentWatched();
            // Exactly 0 or exactly 1 hides the bar. For example, 0.42 shows 42, and 0.999 shows 99
            // because the int cast truncates.
            if (percentWatched != 0.0F && percentWatched != 1.0F) {
                percentWatchedBar.setVisibility(View.VISIBLE);
                percentWatchedBar.setProgress((int) (percentWatched * 100));
            } else {
                // INVISIBLE keeps the bar's space, so every row keeps the same layout whether or
                // not the bar is shown.
                percentWatchedBar.setVisibility(View.INVISIBLE);
            }

            // The last watched date is given in seconds
            long lastWatchedMillis = item.getLastWatchedDate() * 1000;
            // For example, 86,400 seconds become 86,400,000 ms and print as day/month/four-digit
            // year in the device's default time zone. A new formatter and Calendar are built on
            // every bind.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", new Locale("PT", "BR"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lastWatchedMillis);
            String formattedDate = formatter.format(calendar.getTime());
            Intrinsics.checkNotNullExpressionValue(formattedDate, "formatter.format(calendar.time)");
            watchedDate.setText(formattedDate);

            View itemView = historyViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            ImageButton option = (ImageButton) itemView.findViewById(R.id.iv_menu_options);
            Intrinsics.checkNotNullExpressionValue(option, "option");
            // Listeners are set again on each bind, so a recycled row always acts on the item it
            // now shows. The menu action receives the row view, the button, the delete callback
            // and the item.
            ViewUtils.setClickListener(option, new HistoryItemMenuAction(itemView, option, deleteListener, item));

            View itemView1 = historyViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView1, "itemView");
            // Tapping anywhere on the row goes through HistoryItemClickAction with
            // clickShowMoreListener and this item.
            ViewUtils.setClickListener(itemView1, new HistoryItemClickAction(clickShowMoreListener, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        RecyclerView.ViewHolder viewHolder;
        // Type 1 builds the loading row; type 0 and any other value fall back to a history row.
        switch (viewType) {
            case 0:
                viewHolder = createItemViewHolder(parent);
                break;
            case 1:
                View it = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_loading, parent, false);
                Intrinsics.checkNotNullExpressionValue(it, "view");

                viewHolder = new LoadingViewHolder(it);
                break;
            default:
                viewHolder = createItemViewHolder(parent);
                break;
        }

        return viewHolder;
    }

    /**
     * Supplier given to lazy for the item list. super(0) records that invoke takes no parameters.
     */
    public static final class ArrayListFactory extends Lambda<ArrayList<CaldeTecItem>> implements Function0<ArrayList<CaldeTecItem>> {
        public static final ArrayListFactory instance = new ArrayListFactory();

        @Override
        public final ArrayList<CaldeTecItem> invoke() {
            return new ArrayList<>();
        }

        public ArrayListFactory() {
            super(0);
        }
    }

    /**
     * Holder for the loading row; it keeps no views, and onBindViewHolder leaves it untouched.
     */
    public final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);

            Intrinsics.checkNotNullParameter(CaldeTecAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
