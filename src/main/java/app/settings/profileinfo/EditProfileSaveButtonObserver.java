/*
 * Recomputes whether the save button is enabled each time the ProfileInfo view state changes. The
 * button is enabled only when the name is non-empty, the required-field rule holds and
 * birthdayLayout shows no error. A primary profile needs a non-empty birthday. For other profiles
 * an empty profileNameEdit satisfies the rule, while a non-empty one again needs a birthday.
 */
package app.settings.profileinfo;

import android.widget.Button;

import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.data.model.ProfileInfo;
import br.com.jalvenex.databinding.FragmentEditProfileBinding;
import br.com.jalvenex.settings.profileinfo.EditProfileFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class EditProfileSaveButtonObserver implements Observer {
    public final EditProfileFragment fragment;

    public EditProfileSaveButtonObserver(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onChanged(Object it) {
        EditProfileFragment editProfileFragment = this.fragment;
        ProfileInfo profileInfo = (ProfileInfo) it;
        Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
        FragmentEditProfileBinding fragmentEditProfileBinding = editProfileFragment.viewDataBinding;
        if (fragmentEditProfileBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        Button button = fragmentEditProfileBinding.saveButton;
        // A null view state throws at this check, naming viewState.
        Intrinsics.checkNotNullExpressionValue(profileInfo, "viewState");
        String name = profileInfo.getName();
        boolean enabled = true;
        // Both a null and an empty name count as missing.
        boolean hasName = !(name == null || name.length() == 0);
        Profile profile = editProfileFragment.profile;
        boolean isPrimaryProfile;
        if (profile == null) {
            isPrimaryProfile = false;
        } else {
            isPrimaryProfile = Intrinsics.areEqual(profile.getPrimaryProfile(), Boolean.TRUE);
        }
        // The primary profile needs a birthday; other profiles only need a valid one when a date was typed
        boolean hasRequiredFields;
        if (isPrimaryProfile) {
            String birthday = profileInfo.getBirthday();
            hasRequiredFields = !(birthday == null || birthday.length() == 0);
        } else {
            FragmentEditProfileBinding fragmentEditProfileBinding2 = editProfileFragment.viewDataBinding;
            if (fragmentEditProfileBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            // Example: for a non-primary profile with an empty profileNameEdit and a non-empty
            // name, the rule holds, and the button is enabled if birthdayLayout has no error.
            if (String.valueOf(fragmentEditProfileBinding2.profileNameEdit.getText()).length() == 0) {
                hasRequiredFields = true;
            } else {
                String birthday = profileInfo.getBirthday();
                hasRequiredFields = !(birthday == null || birthday.length() == 0);
            }
        }
        if (hasName && hasRequiredFields) {
            FragmentEditProfileBinding fragmentEditProfileBinding3 = editProfileFragment.viewDataBinding;
            if (fragmentEditProfileBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            CharSequence error = fragmentEditProfileBinding3.birthdayLayout.getError();
            // A null or empty error text counts as no error, which fits the "" that other handlers
            // set to clear it.
            if (!(error == null || error.length() == 0)) {
                enabled = false;
            }
        } else {
            // A missing name or failed rule disables the button without looking at the error text.
            enabled = false;
        }
        button.setEnabled(enabled);
    }
}
