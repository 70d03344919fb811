/*
 * Handles the row's popup menu: choosing the delete entry calls deleteListener with the bound
 * item's id and name.
 */
package app.caldetec;

import android.view.MenuItem;

import br.com.jalvenex.data.profile.model.CaldeTecItem;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import androidx.appcompat.widget.PopupMenu;

public final class DeleteMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final Function2 deleteListener;
    public final CaldeTecItem caldeTecItem;

    public DeleteMenuItemListener(Function2 deleteListener, CaldeTecItem caldeTecItem) {
        this.deleteListener = deleteListener;
        this.caldeTecItem = caldeTecItem;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Function2 deleteListener = this.deleteListener;
        CaldeTecItem caldeTecItem = this.caldeTecItem;
        boolean bl = false;

        Intrinsics.checkNotNullParameter(deleteListener, "$deleteListener");
        Intrinsics.checkNotNullParameter(caldeTecItem, "$caldeTecItem");

        // Returns true only for the delete entry, which marks the click as handled. Any other
        // entry returns false and is left to other handlers.
        if (menuItem.getItemId() == R.id.delete_movies_history_item) {
            deleteListener.invoke(caldeTecItem.getId(), caldeTecItem.getName());
            bl = true;
        }
        return bl;
    }
}
