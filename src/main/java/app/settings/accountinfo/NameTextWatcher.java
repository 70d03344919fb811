/*
 * Checks the name field of the edit-account form after every change. Empty text shows the
 * mandatory error, disables the save button and stores an empty name. Any other text is stored as
 * the pending name and clears the error.
 */
package app.settings.accountinfo;

import android.text.Editable;
import android.text.TextWatcher;

import br.com.jalvenex.databinding.FragmentEditAccountBinding;
import br.com.jalvenex.settings.accountinfo.EditAccountFragment;
import br.com.quarerio.android.R;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class NameTextWatcher implements TextWatcher {
    public final EditAccountFragment fragment;

    public NameTextWatcher(EditAccountFragment editAccountFragment) {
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
        TextInputLayout textInputLayout = binding.nameLayout;
        if (String.valueOf(editable).length() == 0) {
            FragmentEditAccountBinding emptyBinding = this.fragment.viewDataBinding;
            if (emptyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            emptyBinding.editInfoButton.setEnabled(false);
            // Mask 14 sets bits 2, 4 and 8, so e-mail, cpf and marketing keep their current values
            // and only the name changes. Whitespace counts as a name, since only length zero is
            // rejected.
            AccountViewModel2.updateAccount(this.fragment.getViewModel(), "", null, null, null, 14);
            string = this.fragment.requireContext().getString(R.string.mandatory);
        } else {
            AccountViewModel2.updateAccount(this.fragment.getViewModel(), String.valueOf(editable), null, null, null, 14);
            string = "";
        }
        textInputLayout.setError(string);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
