/*
 * Validates the name field of the create-profile screen after each edit, storing the accepted name
 * in the profile view model and showing an error for empty or one-character input. The error text
 * is set on the layout bound as genderLayout.
 */
package app.login.firstaccess;

import android.text.Editable;
import android.text.TextWatcher;

import br.com.jalvenex.databinding.FragmentCreateProfileBinding;
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;
import br.com.quarerio.android.R;

import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.internal.Intrinsics;

public final class NameTextWatcher2 implements TextWatcher {
    public final CreateProfileFragment fragment;

    public NameTextWatcher2(CreateProfileFragment createProfileFragment) {
        this.fragment = createProfileFragment;
    }

    public final void afterTextChanged(Editable editable) {
        // A null Editable is ignored and changes neither the view model nor the error.
        if (editable != null) {
            CreateProfileFragment createProfileFragment = this.fragment;
            FragmentCreateProfileBinding fragmentCreateProfileBinding = createProfileFragment.viewDataBinding;
            if (fragmentCreateProfileBinding != null) {
                TextInputLayout textInputLayout = fragmentCreateProfileBinding.genderLayout;
                String errorText = "";
                // An empty or one-character name stores an empty string, so a rejected name
                // replaces any previously accepted one; e.g. "A" gives the invalid-name error,
                // while "Al" is stored and clears the error.
                if (editable.toString().length() == 0) {
                    // errorText is still empty when passed here; it becomes the error message only
                    // on the next line, so the stored value is the empty string, not the message.
                    ProfileViewModel.updateAccountInfo$default(createProfileFragment.getProfileViewModel(), null, null, null, null, null, null, errorText, null, null, null, null, 1983);
                    errorText = createProfileFragment.requireContext().getString(R.string.mandatory);
                } else if (editable.toString().length() < 2) {
                    ProfileViewModel.updateAccountInfo$default(createProfileFragment.getProfileViewModel(), null, null, null, null, null, null, errorText, null, null, null, null, 1983);
                    errorText = createProfileFragment.requireContext().getString(R.string.invalid_name);
                } else {
                    ProfileViewModel.updateAccountInfo$default(createProfileFragment.getProfileViewModel(), null, null, null, null, null, null, editable.toString(), null, null, null, null, 1983);
                }
                // An accepted name leaves errorText empty, which clears the error.
                textInputLayout.setError(errorText);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
    }

    /**
     * Required by TextWatcher; all work happens after the text has changed.
     */
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
