/*
 * Shows the popup menu for one profile when a row's menu button is clicked. The menu is themed
 * through a ContextThemeWrapper and anchored to the button. Its item clicks go to a
 * ProfileMenuItemClickListener built from the same profile and both callbacks. ProfileListAdapter
 * passes its delete callback as onNameChanged and its edit callback as onProfileChanged.
 */
package app.settings.profileinfo;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import br.com.jalvenex.data.model.Profile;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileMenuClickListener extends Lambda implements Function1 {
    public final ImageButton button;
    public final Function1<String, Unit> onNameChanged;
    public final Function1<Profile, Unit> onProfileChanged;
    public final Profile profile;

    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public ProfileMenuClickListener(ImageButton imageButton, Profile profile, Function1<? super String, Unit> onNameChanged, Function1<? super Profile, Unit> onProfileChanged) {
        super(1);
        this.button = imageButton;
        this.profile = profile;
        this.onNameChanged = (Function1<String, Unit>) onNameChanged;
        this.onProfileChanged = (Function1<Profile, Unit>) onProfileChanged;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // A new PopupMenu is built on each click, so item visibility reflects the profile's flags
        // at that moment.
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this.button.getContext(), R.style.AppTheme_PopupMenu), this.button);
        popupMenu.getMenuInflater().inflate(R.menu.settings_profile_info, popupMenu.getMenu());
        // The main profile and the current profile cannot be deleted
        popupMenu.getMenu().findItem(R.id.action_settings_profile_delete).setVisible(!Intrinsics.areEqual(this.profile.getPrimaryProfile(), Boolean.TRUE) && !Intrinsics.areEqual(this.profile.isCurrent(), Boolean.TRUE));
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new ProfileMenuItemClickListener(this.onNameChanged, this.profile, this.onProfileChanged));
    }
}
