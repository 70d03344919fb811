/*
 * Click handler for one history row: when invoked with the clicked view, it passes the stored
 * item's path and then its name to the onItemClick callback given at construction. The view is
 * only checked for null, and the item is fixed at construction, so each row needs its own
 * instance.
 */
package app.caldetec;

import android.view.View;

import br.com.jalvenex.data.profile.model.CaldeTecItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HistoryItemClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final Function2<String, String, Unit> onItemClick;
    public final CaldeTecItem item;

    public HistoryItemClickAction(Function2<? super String, ? super String, Unit> onItemClick, CaldeTecItem caldeTecItem) {
        super(1);
        this.onItemClick = (Function2<String, String, Unit>) onItemClick;
        this.item = caldeTecItem;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        this.onItemClick.invoke(this.item.getPath(), this.item.getName());
        return Unit.INSTANCE;
    }
}
