/*
 * Turns a tap on a sub-genre entry into a TrackItemEvent for clickListener. The event describes
 * the item, its position, and the entries group and level it belongs to.
 */
package app.tracks.genres;

import android.view.View;

import app.tracks.TrackItemEvent;

import br.com.jalvenex.data.model.Entries;
import br.com.jalvenex.data.model.Item;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubGenreClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final Function1<TrackItemEvent, Unit> clickListener;
    public final Item item;
    public final int position;
    public final Entries entries;
    public final int level;

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");

        // Position and level are sent one higher: position 0 at level 1 gives 1 and 2. The type is
        // always SUB_GENRES, and the entries' title and id come before it.
        this.clickListener.invoke(new TrackItemEvent(this.item.getPath(), this.position + 1, this.entries.getTitle(), this.entries.getId(), SubGenresHolder.subGenresType, this.level + 1, this.item.getName(), this.item.getId()));

        return Unit.INSTANCE;
    }

    public SubGenreClickListener(Function1<? super TrackItemEvent, Unit> clickListener, Item item, int position, Entries entries, int level) {
        super(1);

        this.clickListener = (Function1<TrackItemEvent, Unit>)clickListener;
        this.item = item;
        this.position = position;
        this.entries = entries;
        this.level = level;
    }
}
