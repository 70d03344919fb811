/*
 * Turns a tap on an extras row into a TrackItemEvent for the callback that ContinuousScrollAdapter
 * supplies. It captures the item, the adapter and the row index at bind time. The adapter's depth
 * and owner fields are read only when the tap happens.
 */
package app.track.extras;

import android.view.View;

import app.tracks.TrackItemEvent;

import br.com.jalvenex.data.model.Item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExtrasClickListener extends Lambda implements Function1 {
    public final Function1<TrackItemEvent, Unit> callback;
    public final Item item;
    public final ContinuousScrollAdapter adapter;
    public final int position;

    public ExtrasClickListener(Function1<? super TrackItemEvent, Unit> callback, Item item, ContinuousScrollAdapter adapter, int position) {
        super(1);
        this.callback = (Function1<TrackItemEvent, Unit>) callback;
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        ContinuousScrollAdapter adapter = this.adapter;
        // Depth and position are both shifted by one, so a row at index 2 of an adapter at depth 1
        // reports depth 2 and position 3.
        callback.invoke(new TrackItemEvent(this.item.getPath(), adapter.depth + 1, adapter.ownerKey, adapter.ownerId, ContinuousScrollAdapter.trackType, this.position + 1, this.item.getName(), this.item.getId()));
        return Unit.INSTANCE;
    }
}
