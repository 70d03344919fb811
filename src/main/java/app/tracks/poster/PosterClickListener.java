/*
 * Turns a tap on a poster into a TrackItemEvent carrying the item, the adapter's owner key and id,
 * and the POSTER type.
 */
package app.tracks.poster;

import android.view.View;

import app.tracks.TrackItemEvent;

import br.com.jalvenex.data.model.Item;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PosterClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final Function1<TrackItemEvent, Unit> clickListener;
    public final Item item;
    public final PosterTrackAdapter adapter;
    public final int position;

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // Both counters are one-based: with columnCount 3 and position 4, the event gets 4 and 5.
        this.clickListener.invoke(new TrackItemEvent(this.item.getPath(), this.adapter.columnCount + 1, this.adapter.ownerKey, this.adapter.ownerId, PosterTrackAdapter.defaultTrackType, this.position + 1, this.item.getName(), this.item.getId()));
        return Unit.INSTANCE;
    }

    /**
     * Captures the position at bind time, and the holder builds a new listener on every bind.
     */
    public PosterClickListener(Function1<? super TrackItemEvent, Unit> clickListener, Item item, PosterTrackAdapter adapter, int position) {
        super(1);

        this.clickListener = (Function1<TrackItemEvent, Unit>) clickListener;
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }
}
