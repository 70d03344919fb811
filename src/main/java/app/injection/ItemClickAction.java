/*
 * Click handler for a whole row; it forwards the item's path and then its name to the show-more
 * callback. The Item is captured when the row is bound, so onBindViewHolder creates a new action
 * each time a recycled row shows another item.
 */
package app.injection;

import android.view.View;

import br.com.jalvenex.data.model.Item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemClickAction
extends Lambda
implements Function1 {
    public final Function2<String, String, Unit> clickShowMoreListener;
    public final Item item;

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        this.clickShowMoreListener.invoke(this.item.getPath(), this.item.getName());
        return Unit.INSTANCE;
    }

    public ItemClickAction(Function2<? super String, ? super String, Unit> clickShowMoreListener, Item item) {
        super(1);
        this.clickShowMoreListener = (Function2<String, String, Unit>) clickShowMoreListener;
        this.item = item;
    }
}
