/*
 * Click handler for a track row. On click it builds a CategoryEvent from the captured path, the
 * entry's title and id, and the holder's current binding position plus one. The event goes to the
 * holder's click listener, if one is set.
 */
package app.tracks;

import android.view.View;

import br.com.jalvenex.data.model.Entries;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrackClickAction extends Lambda implements Function1 {
	public final String path;
	public final Entries entries;
	public final TrackViewHolder holder;

	@Override
	public Object invoke(Object view) {
		// A non-View argument throws ClassCastException, and a null argument fails this check.
		Intrinsics.checkNotNullParameter((View) view, "it");
		Function1<CategoryEvent, Unit> clickListener = holder.clickListener;
		if (clickListener != null) {
			// The position is read when the click happens, not at bind time, so the first row
			// reports 1. An unbound holder returns NO_POSITION (-1) and reports 0.
			clickListener.invoke(new CategoryEvent(path, holder.getBindingAdapterPosition() + 1, entries.getTitle(), entries.getId()));
		}
		return Unit.INSTANCE;
	}

	public TrackClickAction(TrackViewHolder holder, String path, Entries entries) {
		super(1);
		this.holder = holder;
		this.path = path;
		this.entries = entries;
	}

}
