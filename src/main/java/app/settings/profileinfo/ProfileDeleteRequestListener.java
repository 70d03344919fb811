/*
 * Handles a delete request for one profile in the list. It records the id on the fragment and
 * shows a confirmation dialog whose confirm action is a ProfileDeleteConfirmCallback for that id,
 * so nothing is deleted until the user confirms.
 */
package app.settings.profileinfo;

import androidx.fragment.app.FragmentActivity;

import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.settings.profileinfo.ProfileInfoFragment;
import br.com.quarerio.android.R;

import app.ui.common.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileDeleteRequestListener extends Lambda implements Function1 {
    public final ProfileInfoFragment fragment;

    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public ProfileDeleteRequestListener(ProfileInfoFragment profileInfoFragment) {
        super(1);
        this.fragment = profileInfoFragment;
    }

    public final void invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        // The id is stored on the fragment before the dialog opens, in addition to being captured
        // by the confirm callback below.
        this.fragment.profileIdToDelete = str;
        DialogCustom dialogCustom = new DialogCustom(this.fragment.getString(R.string.delete_this_profile), this.fragment.getString(R.string.profile_will_be_removed_from_all_devices), this.fragment.getString(R.string.delete), fragment.getString(R.string.cancel));
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        UiUtils.showCustomDialog(requireActivity, dialogCustom, false, new ProfileDeleteConfirmCallback(fragment, str), null);
    }
}
