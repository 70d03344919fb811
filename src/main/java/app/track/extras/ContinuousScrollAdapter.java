/*
 * Binds a paged track of extras items to RecyclerView rows, each showing an image and, when
 * showTitle is set, a name. createViewHolder inflates the row layout, and bindItem fills it from
 * getItems(), a list held by the TrackAdapterBase superclass together with the onRequestPage
 * callback and the depth. Each bind attaches a fresh ExtrasClickListener that captures the item
 * and its index. A tap then reports a TrackItemEvent through clickListener, carrying this
 * adapter's depth and owner fields.
 */
package app.track.extras;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import android.view.LayoutInflater;

public final class ContinuousScrollAdapter extends TrackAdapterBase {
    /**
     * Track type stamped on every event that this adapter's rows emit; ExtrasClickListener reads
     * it statically.
     */
    public static final TrackType trackType = TrackType.EXTRAS;
    public final Function1<TrackItemEvent, Unit> clickListener;
    public final boolean showTitle;
    /**
     * Nesting level of this track, also handed to the superclass; click events report it plus one.
     */
    public final int depth;

    /**
     * Row holder that caches no child views, so bindItem looks each one up again on every bind.
     */
    public final class ExtrasViewHolder extends RecyclerView.ViewHolder {
        public final ContinuousScrollAdapter this$0 = ContinuousScrollAdapter.this;

        public ExtrasViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(ContinuousScrollAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    /**
     * showTitle decides title visibility for all rows, and clickListener must be non-null because
     * it receives every row tap.
     */
    public ContinuousScrollAdapter(boolean showTitle, Function1<? super TrackItemEvent, Unit> clickListener, Function2<? super Integer, ? super String, Unit> onRequestPage, int depth) {
        super(onRequestPage, depth, 0, 4);
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.showTitle = showTitle;
        this.clickListener = (Function1<TrackItemEvent, Unit>) clickListener;
        this.depth = depth;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int idx) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ExtrasViewHolder) {
            ExtrasViewHolder viewHolder = (ExtrasViewHolder) holder;
            // idx indexes the superclass item list directly, so it must lie within that list's
            // size.
            Item item = (Item) getItems().get(idx);
            Function1<TrackItemEvent, Unit> clickListener = this.clickListener;
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(clickListener, "clickListener");
            View extraImageView = viewHolder.itemView.findViewById(R.id.ib_extra);
            Intrinsics.checkNotNullExpressionValue(extraImageView, "itemView.findViewById(R.id.ib_extra)");
            ImageView extraImage = (ImageView) extraImageView;
            View extraTitleView = viewHolder.itemView.findViewById(R.id.tv_extra);
            Intrinsics.checkNotNullExpressionValue(extraTitleView, "itemView.findViewById(R.id.tv_extra)");
            TextView extraTitle = (TextView) extraTitleView;
            View itemView = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // The listener is replaced on each bind, so a recycled row reports its current item
            // and index rather than the ones it first showed.
            ViewUtils.setClickListener(itemView, new ExtrasClickListener(clickListener, item, viewHolder.this$0, idx));
            extraImage.setContentDescription(item.getName());
            String imageUrl = item.getImageUrl();
            // Visibility is set on both branches because holders are reused. Without this, a row
            // lacking an image could keep a previous row's state.
            if (imageUrl == null) {
                extraImage.setVisibility(View.GONE);
            } else {
                ViewUtils.loadImage(extraImage, imageUrl);
                extraImage.setVisibility(View.VISIBLE);
            }
            // showTitle is fixed at construction, so every row of one adapter either shows the
            // title or hides it.
            if (viewHolder.this$0.showTitle) {
                extraTitle.setText(item.getName());
                extraTitle.setVisibility(View.VISIBLE);
            } else {
                extraTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to the parent, because RecyclerView adds the row to the
        // parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track_extra, parent, false);
        return new ExtrasViewHolder(view);
    }
}
