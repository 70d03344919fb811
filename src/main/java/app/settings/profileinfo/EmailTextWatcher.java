/*
 * Validates the e-mail text after each change and mirrors the result into the view model and the
 * birthdayLayout error. If the profile already has an e-mail and the field is emptied, the
 * mandatory message is shown. Text that fails Patterns.EMAIL_ADDRESS shows invalid_email, or no
 * message when the field is empty. In all three of these cases updateProfile gets "" as its third
 * argument. A matching address is passed through as the third argument and the error is cleared.
 */
package app.settings.profileinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.databinding.FragmentEditProfileBinding;
import br.com.jalvenex.settings.profileinfo.EditProfileFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class EmailTextWatcher implements TextWatcher {
    public final EditProfileFragment editProfileFragment;

    public EmailTextWatcher(EditProfileFragment fragment) {
        this.editProfileFragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        CharSequence charSequence;
        boolean isEmpty;
        // A null profile means there is no stored e-mail, so an empty field is not treated as
        // mandatory.
        Profile profile = this.editProfileFragment.profile;
        if (profile == null) {
            charSequence = null;
        } else {
            charSequence = profile.getEmail();
        }
        // A profile that already has an e-mail may not leave the field empty
        if (!(charSequence == null || charSequence.length() == 0) && String.valueOf(editable).length() == 0) {
            FragmentEditProfileBinding fragmentEditProfileBinding = this.editProfileFragment.viewDataBinding;
            if (fragmentEditProfileBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            } else {
                fragmentEditProfileBinding.birthdayLayout.setError(this.editProfileFragment.getString(R.string.mandatory));
                this.editProfileFragment.getProfileInfoViewModel().updateProfile(null, null, "", null, null);
                return;
            }
        } else if (!Patterns.EMAIL_ADDRESS.matcher(String.valueOf(editable)).matches()) {
            // Example: a profile with no stored e-mail whose field is cleared reaches here; the
            // error is blanked, but the value still becomes "" below.
            if (String.valueOf(editable).length() == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
            if (isEmpty) {
                FragmentEditProfileBinding fragmentEditProfileBinding2 = this.editProfileFragment.viewDataBinding;
                if (fragmentEditProfileBinding2 != null) {
                    fragmentEditProfileBinding2.birthdayLayout.setError("");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
            } else {
                FragmentEditProfileBinding fragmentEditProfileBinding3 = this.editProfileFragment.viewDataBinding;
                if (fragmentEditProfileBinding3 != null) {
                    fragmentEditProfileBinding3.birthdayLayout.setError(this.editProfileFragment.requireContext().getString(R.string.invalid_email));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
            }
            // The empty and the malformed case both blank the e-mail value in the view model.
            this.editProfileFragment.getProfileInfoViewModel().updateProfile(null, null, "", null, null);
        } else {
            // String.valueOf on a null Editable gives "null", which fails the pattern, so this
            // branch only receives text that matched.
            this.editProfileFragment.getProfileInfoViewModel().updateProfile(null, null, String.valueOf(editable), null, null);
            FragmentEditProfileBinding fragmentEditProfileBinding4 = this.editProfileFragment.viewDataBinding;
            if (fragmentEditProfileBinding4 != null) {
                fragmentEditProfileBinding4.birthdayLayout.setError("");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        }
    }

    /**
     * Left empty; all checks run in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
