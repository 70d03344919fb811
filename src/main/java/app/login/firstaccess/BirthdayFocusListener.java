/*
 * When the field it is attached to loses focus and the binding's nameInput is empty, it puts the
 * mandatory-age message on the birth date layout and clears the birthday in the profile view
 * model. Gaining focus and non-empty text change nothing, so an error set here stays until other
 * code clears it.
 */
package app.login.firstaccess;

import android.view.View;

import br.com.jalvenex.databinding.FragmentCreateProfileBinding;
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;

public final class BirthdayFocusListener implements View.OnFocusChangeListener {
    public final CreateProfileFragment fragment;

    public BirthdayFocusListener(CreateProfileFragment createProfileFragment) {
        this.fragment = createProfileFragment;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        CreateProfileFragment createProfileFragment = this.fragment;
        Intrinsics.checkNotNullParameter(createProfileFragment, "this$0");
        if (!hasFocus) {
            FragmentCreateProfileBinding fragmentCreateProfileBinding = createProfileFragment.viewDataBinding;
            if (fragmentCreateProfileBinding != null) {
                TextInputEditText textInputEditText = fragmentCreateProfileBinding.nameInput;
                // String.valueOf turns null text into "null" (length 4), so only truly empty text
                // reaches the error branch.
                if (String.valueOf(textInputEditText.getText()).length() == 0) {
                    FragmentCreateProfileBinding fragmentCreateProfileBinding2 = createProfileFragment.viewDataBinding;
                    if (fragmentCreateProfileBinding2 != null) {
                        fragmentCreateProfileBinding2.birthDateLayout.setError(textInputEditText.getContext().getString(R.string.mandatory_legal_age_message_empty_field));
                        // Mask 1919 is 2047 - 128, which leaves only the birthday argument.
                        // Passing "" makes updateAccountInfo$default store null, which
                        // ButtonStateObserver treats as a missing birthday, keeping save disabled.
                        ProfileViewModel.updateAccountInfo$default(createProfileFragment.getProfileViewModel(), null, null, null, null, null, null, null, "", null, null, null, 1919);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        }
    }
}
