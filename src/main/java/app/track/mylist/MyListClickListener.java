/*
 * Turns a tap on a my-list row into a TrackItemEvent for the callback that MyListTrackAdapter
 * hands over. The item and row index come from bind time, while nestedLevel and the owner fields
 * are read from the adapter when the tap happens.
 */
package app.track.mylist;

import android.view.View;

import app.tracks.TrackItemEvent;

import br.com.jalvenex.data.model.Item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MyListClickListener extends Lambda implements Function1 {
    public final Function1<TrackItemEvent, Unit> callback;
    public final Item item;
    public final MyListTrackAdapter adapter;
    public final int position;

    public MyListClickListener(Function1<? super TrackItemEvent, Unit> callback, Item item, MyListTrackAdapter adapter, int position) {
        super(1);
        this.callback = (Function1<TrackItemEvent, Unit>) callback;
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        MyListTrackAdapter adapter = this.adapter;
        // Level and position are both shifted by one, so a row at index 0 on a level-0 track
        // reports level 1 and position 1.
        callback.invoke(new TrackItemEvent(this.item.getPath(), adapter.nestedLevel + 1, adapter.ownerKey, adapter.ownerId, MyListTrackAdapter.trackType, this.position + 1, this.item.getName(), this.item.getId()));
        return Unit.INSTANCE;
    }
}
