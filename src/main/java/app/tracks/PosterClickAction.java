/*
 * Click handler that OrderByHost.onBindViewHolder binds to one poster row. It captures the row's
 * item, the title and id of the page's first entry, and the adapter position at bind time. On
 * click it sends a TrackItemEvent to the listener it was given.
 */
package app.tracks;

import android.view.View;

import br.com.jalvenex.data.model.Item;
import br.com.jalvenex.data.model.TrackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PosterClickAction extends Lambda implements Function1 {
    public final Function1<TrackItemEvent, Unit> $onClick;
    public final Item $item;
    public final int $position;
    public final Integer $trackId;
    public final String $trackName;

    public PosterClickAction(Function1<? super TrackItemEvent, Unit> onClick, Item item, String cinelistTrackName, Integer cinelistTrackId, int position) {
        super(1);
        this.$onClick = (Function1<TrackItemEvent, Unit>) onClick;
        this.$item = item;
        this.$trackName = cinelistTrackName;
        this.$trackId = cinelistTrackId;
        this.$position = position;
    }

    @Override
    public Object invoke(Object obj) {
        // This is the generic Function1 entry point: an argument that is not a View throws
        // ClassCastException.
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View view) {
        Function1<TrackItemEvent, Unit> onClick = this.$onClick;
        Item item = this.$item;
        String cinelistTrackName = this.$trackName;
        Integer cinelistTrackId = this.$trackId;
        // trackPosition is always 1 and the type is POSTER_LARGE. itemPosition is the bind-time
        // adapter position, which counts the header, so the first poster reports 1.
        onClick.invoke(new TrackItemEvent(item.getPath(), 1, cinelistTrackName, cinelistTrackId, TrackType.POSTER_LARGE, this.$position, item.getName(), item.getId()));
    }
}
