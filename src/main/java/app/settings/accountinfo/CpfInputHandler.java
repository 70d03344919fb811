/*
 * Runs on each CPF text change in the edit-account form. It shows an invalid-CPF error only once
 * the unmasked text reaches 11 digits and fails validation; otherwise it clears the error. It then
 * stores the text as the pending cpf when it validates, or clears the pending cpf when it doesn't.
 * The other pending fields are left as they are.
 */
package app.settings.accountinfo;

import android.text.Editable;
import android.widget.EditText;

import app.validation.cpf.CpfValidator;

import br.com.jalvenex.databinding.FragmentEditAccountBinding;
import br.com.jalvenex.settings.accountinfo.EditAccountFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CpfInputHandler extends Lambda<Unit> implements Function1<Editable, Unit> {
    public final EditAccountFragment fragment;

    public CpfInputHandler(EditAccountFragment editAccountFragment) {
        super(1);
        this.fragment = editAccountFragment;
    }

    @Override
    public Unit invoke(Editable text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // A CPF has 11 digits once the mask is removed
        if (CpfValidator.removeMask(text.toString()).length() == 11) {
            FragmentEditAccountBinding binding = this.fragment.viewDataBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            EditText cpfText = binding.cpfText;
            // For example, 11 digits that fail isValid show invalid_cpf, while 10 digits show no
            // error at all.
            binding.cpfLayout.setError(!CpfValidator.isValid(text.toString()) ? cpfText.getContext().getString(R.string.invalid_cpf) : "");
        } else {
            FragmentEditAccountBinding binding = this.fragment.viewDataBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            binding.cpfLayout.setError("");
        }
        // The error is set before updateAccount, so EditAccountButtonObserver sees this text's
        // error when the new AccountPut reaches it.
        boolean isValid = CpfValidator.isValid(text.toString());
        if (isValid) {
            EditAccountFragment editAccountFragment = this.fragment;
            int requestCode = EditAccountFragment.INITIAL_VALUE;
            // Mask 11 sets bits 1, 2 and 8, so name, e-mail and marketing keep their current
            // values and only cpf changes. The empty string below clears the cpf to null.
            AccountViewModel2.updateAccount(editAccountFragment.getViewModel(), null, null, text.toString(), null, 11);
        } else if (!isValid) {
            EditAccountFragment editAccountFragment = this.fragment;
            int requestCode = EditAccountFragment.INITIAL_VALUE;
            AccountViewModel2.updateAccount(editAccountFragment.getViewModel(), null, null, "", null, 11);
        }
        return Unit.INSTANCE;
    }
}
