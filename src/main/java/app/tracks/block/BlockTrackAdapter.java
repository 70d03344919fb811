/*
 * Fills the BLOCK track's horizontal row with tiles from the item_track_block layout.
 * createViewHolder only inflates the layout. bindItem takes the item at the position from the base
 * adapter's getItems list and writes its name as the title and as the image's content description.
 * It then loads or clears the picture and installs a click handler that sends a TrackItemEvent.
 */
package app.tracks.block;

import android.view.LayoutInflater;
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

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Paged adapter for the BLOCK track: 4:3 tiles with the title under the image.
 */
public final class BlockTrackAdapter extends TrackAdapterBase {
    /**
     * Static, so every event from this adapter carries BLOCK as its track type.
     */
    public static final TrackType trackType = TrackType.BLOCK;
    public final boolean showTitle;
    public final Function1<TrackItemEvent, Unit> clickListener;
    public final int nestedLevel;

    public BlockTrackAdapter(boolean showTitle, Function1<? super TrackItemEvent, Unit> clickListener, Function2<? super Integer, ? super String, Unit> onRequestPage, int nestedLevel) {
        super(onRequestPage, nestedLevel, R.layout.item_track_poster_loading);
        this.showTitle = showTitle;
        this.clickListener = (Function1<TrackItemEvent, Unit>) clickListener;
        this.nestedLevel = nestedLevel;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, hence the empty subclass; views are looked up again
        // on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track_block, parent, false)) {
        };
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Item item = getItems().get(position);
        ImageView image = holder.itemView.findViewById(R.id.ib_block);
        TextView title = holder.itemView.findViewById(R.id.tv_block);
        image.setContentDescription(item.getName());
        title.setText(item.getName());
        // Clearing cancels any pending load and empties the view, so a recycled tile does not keep
        // the previous item's picture.
        if (item.getImageUrl() != null) {
            ViewUtils.loadImage(image, item.getImageUrl());
        } else {
            Glide.with(image).clear(image);
        }
        // ViewUtils.setClickListener drops a tap within 600 ms of the last one.
        ViewUtils.setClickListener(holder.itemView, view -> {
            // The level is one deeper than this adapter's, and the position is 1-based, so the
            // first tile reports 1.
            clickListener.invoke(new TrackItemEvent(item.getPath(), nestedLevel + 1, ownerKey, ownerId, trackType, position + 1, item.getName(), item.getId()));
            return Unit.INSTANCE;
        });
    }
}
