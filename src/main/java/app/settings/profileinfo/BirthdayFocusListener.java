/*
 * Focus-loss check on the edit profile screen. When the watched view loses focus and the profile
 * is the primary one, an empty profileNameEdit puts the mandatory-field message on nameLayout. It
 * also calls updateProfile with "" as the fourth argument. Gaining focus, a null or non-primary
 * profile, or a non-empty field changes nothing.
 */
package app.settings.profileinfo;

import android.view.View;

import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.databinding.FragmentEditProfileBinding;
import br.com.jalvenex.settings.profileinfo.EditProfileFragment;
import br.com.quarerio.android.R;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

public final class BirthdayFocusListener implements View.OnFocusChangeListener {
    public final EditProfileFragment fragment;

    public BirthdayFocusListener(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onFocusChange(View it, boolean hasFocus) {
        boolean isPrimaryProfile;
        EditProfileFragment editProfileFragment = this.fragment;
        Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
        // Only focus loss is handled; gaining focus returns without touching the binding.
        if (!hasFocus) {
            FragmentEditProfileBinding fragmentEditProfileBinding = editProfileFragment.viewDataBinding;
            if (fragmentEditProfileBinding != null) {
                TextInputEditText textInputEditText = fragmentEditProfileBinding.profileNameEdit;
                Profile profile = editProfileFragment.profile;
                boolean isEmpty = false;
                if (profile == null) {
                    isPrimaryProfile = false;
                } else {
                    // areEqual against TRUE treats a null getPrimaryProfile as not primary.
                    isPrimaryProfile = Intrinsics.areEqual(profile.getPrimaryProfile(), Boolean.TRUE);
                }
                if (isPrimaryProfile) {
                    // String.valueOf turns a null getText into "null", which has length 4, so only
                    // a zero-length text counts as empty.
                    if (String.valueOf(textInputEditText.getText()).length() == 0) {
                        isEmpty = true;
                    }
                    if (isEmpty) {
                        FragmentEditProfileBinding fragmentEditProfileBinding2 = editProfileFragment.viewDataBinding;
                        if (fragmentEditProfileBinding2 != null) {
                            fragmentEditProfileBinding2.nameLayout.setError(textInputEditText.getContext().getString(R.string.mandatory_legal_age_message_empty_field));
                            // Passes "" in the fourth position and null elsewhere, the same call
                            // BirthdayTextChangedAction makes for an invalid or incomplete date.
                            editProfileFragment.getProfileInfoViewModel().updateProfile(null, null, null, "", null);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                        throw null;
                    }
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
    }
}
