/*
 * Handles the avatar list load for the edit profile screen. Loading disables editAvatarButton, and
 * Error and NetworkError hide avatarView. Success picks an avatar, passes it to setAvatar,
 * re-enables the button and attaches an AvatarClickListener holding the whole list. Outside CREATE
 * mode the pick is the avatar whose icon equals the profile's avatar URL, falling back to the
 * first entry; in CREATE mode it is always the first. The fragment's viewMode and viewDataBinding
 * must be set before a Success arrives.
 */
package app.settings.profileinfo;

import android.view.View;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Avatar;
import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.databinding.FragmentEditProfileBinding;
import br.com.jalvenex.settings.profileinfo.EditProfileFragment;
import br.com.jalvenex.settings.profileinfo.ProfileMode;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.Observer;
import kotlin.collections.CollectionsKt;

public final class EditProfileAvatarsObserver implements Observer {
    public final EditProfileFragment fragment;

    public EditProfileAvatarsObserver(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onChanged(Object it) {
        Object obj;
        EditProfileFragment editProfileFragment = this.fragment;
        ResultState resultState = (ResultState) it;
        Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
        if (resultState instanceof ResultState.Loading) {
            FragmentEditProfileBinding fragmentEditProfileBinding = editProfileFragment.viewDataBinding;
            if (fragmentEditProfileBinding != null) {
                // Only the Success branch enables the button again, so after Error or NetworkError
                // it stays disabled.
                fragmentEditProfileBinding.editAvatarButton.setEnabled(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        } else if (resultState instanceof ResultState.Error) {
            FragmentEditProfileBinding fragmentEditProfileBinding2 = editProfileFragment.viewDataBinding;
            if (fragmentEditProfileBinding2 != null) {
                fragmentEditProfileBinding2.avatarView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        } else if (resultState instanceof ResultState.NetworkError) {
            FragmentEditProfileBinding fragmentEditProfileBinding3 = editProfileFragment.viewDataBinding;
            if (fragmentEditProfileBinding3 != null) {
                fragmentEditProfileBinding3.avatarView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        } else if (resultState instanceof ResultState.Success) {
            // Success data is cast to a List, and its elements are cast to Avatar only as they are
            // read.
            List<Avatar> list = (List) ((ResultState.Success) resultState).data;
            ProfileMode viewMode = editProfileFragment.viewMode;
            // viewMode is checked before the mode test, so an unset mode throws even when the
            // screen is creating a profile.
            if (viewMode == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewMode");
                throw null;
            }
            Avatar avatar = null;
            // When editing, preselect the avatar the profile already uses
            if (viewMode != ProfileMode.CREATE) {
                // The linear search stops at the first match, so duplicate icons resolve to the
                // earliest entry.
                Iterator<? extends Avatar> iterator = list.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = iterator.next();
                    String icon = ((Avatar) obj).getIcon();
                    Profile profile = editProfileFragment.profile;
                    // areEqual accepts nulls: with no profile the target is null, so an avatar
                    // whose getIcon returns null would be selected.
                    if (Intrinsics.areEqual(icon, profile == null ? null : profile.getAvatarUrl())) {
                        break;
                    }
                }
                avatar = (Avatar) obj;
            }
            if (avatar == null) {
                // CollectionsKt.first throws NoSuchElementException on an empty list, so an empty
                // Success fails here before setAvatar and before the button is enabled.
                avatar = (Avatar) CollectionsKt.first(list);
            }
            editProfileFragment.setAvatar(avatar);
            FragmentEditProfileBinding fragmentEditProfileBinding4 = editProfileFragment.viewDataBinding;
            if (fragmentEditProfileBinding4 != null) {
                fragmentEditProfileBinding4.editAvatarButton.setEnabled(true);
                FragmentEditProfileBinding fragmentEditProfileBinding5 = editProfileFragment.viewDataBinding;
                if (fragmentEditProfileBinding5 != null) {
                    MaterialButton materialButton = fragmentEditProfileBinding5.editAvatarButton;
                    Intrinsics.checkNotNullExpressionValue(materialButton, "viewDataBinding.buttonEditAvatar");
                    // The click listener gets the full list, not only the selected avatar.
                    app.ui.ViewUtils.setClickListener(materialButton, new AvatarClickListener(editProfileFragment, list));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
    }
}
