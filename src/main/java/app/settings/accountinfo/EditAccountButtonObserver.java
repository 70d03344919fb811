/*
 * Enables or disables the edit-account save button whenever the pending AccountPut changes. The
 * button is enabled only when name and e-mail are both non-empty. An empty cpf blocks it only
 * while the CPF field also shows an error.
 */
package app.settings.accountinfo;

import android.widget.Button;

import androidx.lifecycle.Observer;

import br.com.jalvenex.data.model.AccountPut;
import br.com.jalvenex.databinding.FragmentEditAccountBinding;
import br.com.jalvenex.settings.accountinfo.EditAccountFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EditAccountButtonObserver implements Observer {
    public final EditAccountFragment fragment;

    public EditAccountButtonObserver(EditAccountFragment editAccountFragment) {
        this.fragment = editAccountFragment;
    }

    @Override
    public final void onChanged(Object value) {
        String cpf;
        String name;
        String email;
        EditAccountFragment editAccountFragment = this.fragment;
        // The value must be a non-null AccountPut, since getCpf is called on it directly.
        AccountPut data = (AccountPut) value;
        Intrinsics.checkNotNullParameter(editAccountFragment, "this$0");
        boolean enabled = true;
        cpf = data.getCpf();
        // No CPF while the CPF field shows an error keeps the button disabled
        if (cpf == null || cpf.length() == 0) {
            FragmentEditAccountBinding cpfBinding = editAccountFragment.viewDataBinding;
            if (cpfBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            CharSequence error = cpfBinding.cpfLayout.getError();
            // A partial CPF clears the field error. An empty cpf with no error therefore falls
            // through to the name and e-mail checks; for example, ten digits that isValid rejects,
            // with name and e-mail filled, leave the button enabled.
            if (!(error == null || error.length() == 0)) {
                FragmentEditAccountBinding buttonBinding = editAccountFragment.viewDataBinding;
                if (buttonBinding != null) {
                    buttonBinding.editInfoButton.setEnabled(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
            }
        }
        FragmentEditAccountBinding binding = editAccountFragment.viewDataBinding;
        if (binding != null) {
            Button button = binding.editInfoButton;
            name = data.getName();
            // Name is checked first, and e-mail is read only when the name is non-empty. Either
            // one empty or null disables the button.
            if (name == null || name.length() == 0) {
                enabled = false;
            } else {
                email = data.getEmail();
                if (email == null || email.length() == 0) {
                    enabled = false;
                }
            }
            button.setEnabled(enabled);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
        throw null;
    }
}
