/*
 * Turns a tap on a hero slide into a TrackItemEvent for the callback that HeroSliderAdapter binds.
 * The item and slide index are captured when the slide is bound. The adapter's nestedLevel, title
 * and sectionId are read at tap time, so later changes to title or sectionId show up in events
 * from slides that are already bound.
 */
package app.track.hero;

import android.view.View;

import app.tracks.TrackItemEvent;

import br.com.jalvenex.data.model.Item;
import br.com.jalvenex.data.model.TrackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HeroClickListener extends Lambda implements Function1 {
    public final Function1<TrackItemEvent, Unit> callback;
    public final Item item;
    public final HeroSliderAdapter adapter;
    public final int position;

    public HeroClickListener(Function1<? super TrackItemEvent, Unit> callback, Item item, HeroSliderAdapter adapter, int position) {
        super(1);
        this.callback = (Function1<TrackItemEvent, Unit>) callback;
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        String brickPath = this.item.getPath();
        HeroSliderAdapter adapter = this.adapter;
        // The event's level is one deeper than the slider itself, and the position below is
        // likewise made one-based, so slide 0 reports position 1.
        int i = adapter.nestedLevel + 1;
        String sectionName = adapter.title;
        Integer sectionId = adapter.sectionId;
        TrackType trackType = HeroSliderAdapter.heroType;
        this.callback.invoke(new TrackItemEvent(brickPath, i, sectionName, sectionId, trackType, this.position + 1, this.item.getName(), this.item.getId()));
        return Unit.INSTANCE;
    }
}
