/*
 * Click handler for the PIN info menu button that builds and shows a themed popup menu. On each
 * click it inflates the settings_pin menu. It shows or hides two item groups from the account's
 * PIN flag, then routes item taps to a PinInfoMenuListener for the same fragment.
 */
package app.pin;

import android.view.Menu;
import android.view.View;

import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.settings.pin.PinInfoFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.view.ContextThemeWrapper;

public final class PinInfoPopupMenu extends Lambda implements Function1 {
    public final Account account;
    public final PinInfoFragment fragment;

    public PinInfoPopupMenu(PinInfoFragment pinInfoFragment, Account account) {
        super(1);
        this.fragment = pinInfoFragment;
        this.account = account;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        PinInfoFragment pinInfoFragment = this.fragment;
        Account account = this.account;
        Objects.requireNonNull(pinInfoFragment);
        // Wrapping the fragment's context applies the popup style to this menu alone.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(pinInfoFragment.requireContext(), R.style.AppTheme_PopupMenu);
        PopupMenu popupMenu = new PopupMenu(themedContext, view);
        popupMenu.getMenuInflater().inflate(R.menu.settings_pin, popupMenu.getMenu());
        Menu menu = popupMenu.getMenu();
        Boolean isPinEnabled = account.isPinEnabled();
        // The flag is tri-state. True shows the pin-enabled group and hides the other, false does
        // the reverse, and null hides both groups.
        menu.setGroupVisible(R.id.menu_not_pin_enabled_group, isPinEnabled != null ? !isPinEnabled.booleanValue() : false);
        Menu menu2 = popupMenu.getMenu();
        Boolean isPinEnabled2 = account.isPinEnabled();
        menu2.setGroupVisible(R.id.menu_pin_enabled_group, isPinEnabled2 != null ? isPinEnabled2.booleanValue() : false);
        popupMenu.setOnMenuItemClickListener(new PinInfoMenuListener(pinInfoFragment));
        // The menu is rebuilt on every click, so each tap reflects this handler's Account.
        popupMenu.show();
        return Unit.INSTANCE;
    }
}
