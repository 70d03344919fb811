/*
 * Opens the overflow menu for one history row. Each invocation builds a new PopupMenu anchored to
 * menuButton and themes it with the popup-menu style wrapped around the stored view's context. It
 * then inflates the history menu and hands menu clicks to a DeleteMenuItemListener that carries
 * the same callback and this row's item.
 */
package app.caldetec;

import android.view.View;
import android.widget.ImageButton;

import br.com.jalvenex.data.profile.model.CaldeTecItem;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.view.ContextThemeWrapper;

public final class HistoryItemMenuAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final ImageButton menuButton;
    public final Function2<Integer, String, Unit> onMenuItemClick;
    public final CaldeTecItem item;
    public final View view;

    public HistoryItemMenuAction(View view, ImageButton imageButton, Function2<? super Integer, ? super String, Unit> onMenuItemClick, CaldeTecItem caldeTecItem) {
        super(1);
        this.view = view;
        this.menuButton = imageButton;
        this.onMenuItemClick = (Function2<Integer, String, Unit>) onMenuItemClick;
        this.item = caldeTecItem;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // The context comes from the view stored at construction, not the clicked view passed in,
        // which is only null-checked. The anchor decides where the popup appears.
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this.view.getContext(), R.style.AppTheme_PopupMenu), this.menuButton);
        Function2<Integer, String, Unit> onMenuItemClick = this.onMenuItemClick;
        CaldeTecItem caldeTecItem = this.item;
        popupMenu.inflate(R.menu.menu_movie_history);
        popupMenu.setOnMenuItemClickListener(new DeleteMenuItemListener(onMenuItemClick, caldeTecItem));
        popupMenu.show();
        return Unit.INSTANCE;
    }
}
