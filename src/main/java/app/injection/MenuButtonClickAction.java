/*
 * Click handler for a row's menu button. It opens a PopupMenu anchored to that button and styled
 * by wrapping the row's context with the app's popup theme. The menu's choice goes to a
 * DeleteMenuItemListener for this row's item. A new popup is built on every click, so nothing from
 * an earlier popup is reused. The captured holder is only null-checked.
 */
package app.injection;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import br.com.jalvenex.data.model.Item;
import br.com.quarerio.android.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MenuButtonClickAction
extends Lambda
implements Function1 {
    public final View itemView;
    public final ImageButton menuButton;
    public final ItemViewHolder holder;
    public final Item item;
    public final Function1<String, Unit> deleteListener;

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        // The themed context is based on the row's own context, so the popup style is layered over
        // the theme already in effect there.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(this.itemView.getContext(), R.style.AppTheme_PopupMenu);
        PopupMenu popupMenu = new PopupMenu(themedContext, this.menuButton);
        ItemViewHolder holder = this.holder;
        Item item = this.item;
        Function1<String, Unit> deleteListener = this.deleteListener;
        // The menu is inflated before the click listener is set and the popup is shown.
        popupMenu.inflate(R.menu.menu_user_list);
        Objects.requireNonNull(holder);
        popupMenu.setOnMenuItemClickListener(new DeleteMenuItemListener(item, deleteListener));
        popupMenu.show();
        return Unit.INSTANCE;
    }

    public MenuButtonClickAction(View itemView, ImageButton menuButton, ItemViewHolder holder, Item item, Function1<? super String, Unit> deleteListener) {
        super(1);
        this.itemView = itemView;
        this.menuButton = menuButton;
        this.holder = holder;
        this.item = item;
        this.deleteListener = (Function1<String, Unit>) deleteListener;
    }
}
