/*
 * Binds list items to RecyclerView rows that show a poster, a title, a coming-soon label and, for
 * partly watched titles, a progress bar with a play icon. createViewHolder inflates the row, and
 * bindItem reads the item at the given index from the superclass list. On every pass it sets the
 * visibility of the label, progress bar, play icon and poster, so a recycled row never keeps
 * another item's state there. A MyListClickListener attached on each bind forwards taps to
 * clickListener. The superclass also receives onRequestPage, the nesting level and a separate
 * loading layout.
 */
package app.track.mylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tracks.TrackAdapterBase;
import app.tracks.TrackItemEvent;
import app.ui.ViewUtils;

import br.com.jalvenex.data.model.Item;
import br.com.jalvenex.data.model.TrackType;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MyListTrackAdapter extends TrackAdapterBase {
    /**
     * Track type stamped on every event that this adapter's rows emit.
     */
    public static final TrackType trackType = TrackType.MY_LIST;
    public final Function1<TrackItemEvent, Unit> clickListener;
    /**
     * Kept here as well as passed to the superclass, because MyListClickListener reads it to
     * compute the event's level.
     */
    public final int nestedLevel;

    public final class MyListViewHolder extends RecyclerView.ViewHolder {
        public final MyListTrackAdapter this$0 = MyListTrackAdapter.this;

        public MyListViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(MyListTrackAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    /**
     * Hands the superclass the item_track_my_list_loading layout id along with the paging callback
     * and the level; clickListener must be non-null.
     */
    public MyListTrackAdapter(Function1<? super TrackItemEvent, Unit> clickListener, Function2<? super Integer, ? super String, Unit> onRequestPage, int nestedLevel) {
        super(onRequestPage, nestedLevel, R.layout.item_track_my_list_loading);
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = (Function1<TrackItemEvent, Unit>) clickListener;
        this.nestedLevel = nestedLevel;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof MyListViewHolder) {
            MyListViewHolder viewHolder = (MyListViewHolder) holder;
            // position indexes the superclass item list directly and must be within its size.
            Item item = (Item) getItems().get(position);
            Function1<TrackItemEvent, Unit> clickListener = this.clickListener;
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(clickListener, "clickListener");
            View posterView = viewHolder.itemView.findViewById(R.id.ib_my_list);
            Intrinsics.checkNotNullExpressionValue(posterView, "itemView.findViewById(R.id.ib_my_list)");
            View titleView = viewHolder.itemView.findViewById(R.id.tv_my_list);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.tv_my_list)");
            View comingSoonView = viewHolder.itemView.findViewById(R.id.tv_coming_soon);
            Intrinsics.checkNotNullExpressionValue(comingSoonView, "itemView.findViewById(R.id.tv_coming_soon)");
            View progressView = viewHolder.itemView.findViewById(R.id.pb_percent_watched);
            Intrinsics.checkNotNullExpressionValue(progressView, "itemView.findViewById(R.id.pb_percent_watched)");
            View playView = viewHolder.itemView.findViewById(R.id.iv_play);
            Intrinsics.checkNotNullExpressionValue(playView, "itemView.findViewById(R.id.iv_play)");
            View view = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            // Replaced on each bind, so a reused row reports the item and index it now shows.
            ViewUtils.setClickListener(view, new MyListClickListener(clickListener, item, viewHolder.this$0, position));
            ((ImageView) posterView).setContentDescription(item.getName());
            ((TextView) titleView).setText(item.getName());
            TextView textView = (TextView) comingSoonView;
            Boolean comingSoon = item.getComingSoon();
            // A missing flag hides the label just as false does, so only an explicit true shows
            // it.
            if (comingSoon == null) {
                textView.setVisibility(View.GONE);
            } else {
                // The literals 0 and 8 are the values of View.VISIBLE and View.GONE.
                textView.setVisibility(comingSoon.booleanValue() ? 0 : 8);
            }
            Number percentWatched = item.getPercentWatched();
            // Hidden with INVISIBLE, so the bar and icon keep their space. Rows stay aligned
            // whether progress shows or not.
            if (percentWatched == null) {
                ((ProgressBar) progressView).setVisibility(View.INVISIBLE);
                ((ImageView) playView).setVisibility(View.INVISIBLE);
            } else {
                // Treated as a fraction between 0 and 1; for example, 0.375 becomes progress 37
                // because the int cast truncates.
                float watchedFraction = percentWatched.floatValue();
                // Progress is shown only for titles that are partly watched
                if (watchedFraction == 0.0f || watchedFraction == 1.0f) {
                    ((ProgressBar) progressView).setVisibility(View.INVISIBLE);
                    ((ImageView) playView).setVisibility(View.INVISIBLE);
                } else {
                    ProgressBar progressBar = (ProgressBar) progressView;
                    progressBar.setVisibility(View.VISIBLE);
                    // The bar takes a whole percentage, so a fraction of 0.999 passes the exact
                    // checks above and shows as 99.
                    progressBar.setProgress((int) (100 * watchedFraction));
                    ((ImageView) playView).setVisibility(View.VISIBLE);
                }
            }
            String imageUrl = item.getImageUrl();
            // A missing poster is made INVISIBLE rather than GONE, which keeps the row's layout
            // space just as the progress views do.
            if (imageUrl == null) {
                ((ImageView) posterView).setVisibility(View.INVISIBLE);
            } else {
                // Visibility is reset after loading because an earlier bind of this holder may
                // have hidden the poster.
                ViewUtils.loadImage((ImageView) posterView, imageUrl);
                ((ImageView) posterView).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track_my_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MyListViewHolder(view);
    }
}
