/*
 * Popup menu handler for one profile row. The delete item passes the profile's id to
 * deleteClickListener, and the edit item passes the whole Profile to editClickListener; both
 * report the click as handled. Any other item returns false, leaving the click unhandled.
 */
package app.settings.profileinfo;

import android.view.MenuItem;

import br.com.jalvenex.data.model.Profile;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import androidx.appcompat.widget.PopupMenu;

public final class ProfileMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final Function1 deleteClickListener;
    public final Profile profile;
    public final Function1 editClickListener;

    public ProfileMenuItemClickListener(Function1 deleteClickListener, Profile profile, Function1 editClickListener) {
        this.deleteClickListener = deleteClickListener;
        this.profile = profile;
        this.editClickListener = editClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Function1 deleteListener = this.deleteClickListener;
        Profile profile = this.profile;
        Function1 editListener = this.editClickListener;
        Intrinsics.checkNotNullParameter(deleteListener, "$deleteClickListener");
        Intrinsics.checkNotNullParameter(profile, "$profile");
        Intrinsics.checkNotNullParameter(editListener, "$editClickListener");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_settings_profile_delete) {
            // The delete callback receives only the id, while the edit callback below receives the
            // full Profile.
            deleteListener.invoke(profile.getId());
            return true;
        } else if (itemId != R.id.action_settings_profile_edit) {
            return false;
        } else {
            editListener.invoke(profile);
            return true;
        }
    }
}
