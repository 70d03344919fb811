/*
 * Validates the e-mail field of the edit-account form after every change and stores the result as
 * the pending e-mail. Empty text shows the mandatory error, and text failing
 * Patterns.EMAIL_ADDRESS shows invalid_email. Both of these store an empty e-mail and disable the
 * save button at once. Matching text is stored as typed and the error is cleared.
 */
package app.settings.accountinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import br.com.jalvenex.databinding.FragmentEditAccountBinding;
import br.com.jalvenex.settings.accountinfo.EditAccountFragment;
import br.com.quarerio.android.R;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class EmailTextWatcher implements TextWatcher {
    public final EditAccountFragment fragment;

    public EmailTextWatcher(EditAccountFragment editAccountFragment) {
        this.fragment = editAccountFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String string;
        FragmentEditAccountBinding binding = this.fragment.viewDataBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        TextInputLayout textInputLayout = binding.emailLayout;
        boolean notEmpty = true;
        if (String.valueOf(editable).length() == 0) {
            notEmpty = false;
        }
        if (notEmpty) {
            // The platform pattern decides validity; for example, text without an @ fails it and
            // is stored as an empty e-mail.
            if (!Patterns.EMAIL_ADDRESS.matcher(String.valueOf(editable)).matches()) {
                FragmentEditAccountBinding invalidBinding = this.fragment.viewDataBinding;
                if (invalidBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
                invalidBinding.editInfoButton.setEnabled(false);
                // Mask 13 sets bits 1, 4 and 8, so name, cpf and marketing keep their current
                // values and only the e-mail changes. The empty e-mail is stored as empty, not as
                // null.
                AccountViewModel2.updateAccount(this.fragment.getViewModel(), null, "", null, null, 13);
                string = this.fragment.requireContext().getString(R.string.invalid_email);
            } else {
                // The valid path does not enable the button itself; EditAccountButtonObserver does
                // that when the new AccountPut arrives.
                AccountViewModel2.updateAccount(this.fragment.getViewModel(), null, String.valueOf(editable), null, null, 13);
                string = "";
            }
        } else {
            FragmentEditAccountBinding emptyBinding = this.fragment.viewDataBinding;
            if (emptyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            emptyBinding.editInfoButton.setEnabled(false);
            AccountViewModel2.updateAccount(this.fragment.getViewModel(), null, "", null, null, 13);
            string = this.fragment.requireContext().getString(R.string.mandatory);
        }
        // An empty string removes any error shown on the layout.
        textInputLayout.setError(string);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
