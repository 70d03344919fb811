/*
 * Checks the profile name as the user types on the edit screen and writes the result to both the
 * profile view model and the error text of the binding's subtitleLayout. Only the final text
 * matters, so the before and on callbacks stay empty.
 */
package app.settings.profileinfo;

import android.text.Editable;
import android.text.TextWatcher;

import br.com.jalvenex.databinding.FragmentEditProfileBinding;
import br.com.jalvenex.settings.profileinfo.EditProfileFragment;
import br.com.quarerio.android.R;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class NameTextWatcher implements TextWatcher {
    public final EditProfileFragment fragment;

    public NameTextWatcher(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    public void afterTextChanged(Editable editable) {
        String str;
        FragmentEditProfileBinding viewDataBinding = this.fragment.viewDataBinding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        TextInputLayout textInputLayout = viewDataBinding.subtitleLayout;
        // Three cases follow. Empty text shows the mandatory message, a single character such as
        // "A" shows the invalid-name message, and two or more characters such as "Al" are
        // accepted. In the first two cases the view model gets "" as the name, so an invalid entry
        // is never kept; for an accepted name the "" set on the layout removes the error.
        int empty = String.valueOf(editable).length() == 0 ? 1 : 0;
        if (empty != 0) {
            this.fragment.getProfileInfoViewModel().updateProfile((String) null, "", (String) null, null, (Boolean) null);
            str = this.fragment.requireContext().getString(R.string.mandatory);
        } else if (String.valueOf(editable).length() < 2) {
            this.fragment.getProfileInfoViewModel().updateProfile((String) null, "", (String) null, null, (Boolean) null);
            str = this.fragment.requireContext().getString(R.string.invalid_name);
        } else {
            this.fragment.getProfileInfoViewModel().updateProfile((String) null, String.valueOf(editable), (String) null, null, (Boolean) null);
            str = "";
        }
        textInputLayout.setError(str);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
