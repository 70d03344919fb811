/*
 * Reacts to a choice in a row's popup menu. When the delete entry is picked, it passes the item's
 * remove value to the delete listener and reports the click as handled. Any other menu id returns
 * false, so the popup's default handling continues.
 */
package app.injection;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import br.com.jalvenex.data.model.Item;
import br.com.quarerio.android.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final Item item;
    public final Function1 deleteListener;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Item item = this.item;
        Function1 deleteListener = this.deleteListener;
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(deleteListener, "$deleteListener");
        boolean bl;
        if (menuItem.getItemId() == R.id.delete_user_list_item) {
            String removeItem = item.getRemoveItem();
            // An item without a remove value still consumes the delete click, but no listener call
            // is made.
            if (removeItem != null) {
                deleteListener.invoke(removeItem);
            }
            bl = true;
        } else {
            bl = false;
        }
        return bl;
    }

    public DeleteMenuItemListener(Item item, Function1 deleteListener) {
        this.item = item;
        this.deleteListener = deleteListener;
    }
}
