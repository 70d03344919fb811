/*
 * Runs on each CPF text change in the create account screen. Once the unmasked input is exactly 11
 * digits, it shows or clears an invalid-CPF error; any other length clears the error. Separately,
 * it stores the text as typed, mask included, as the account CPF when CpfValidator accepts it, and
 * an empty string otherwise. CreateAccountObserver therefore sees an empty CPF until the input is
 * valid.
 */
package app.login.firstaccess;

import android.text.Editable;
import android.widget.EditText;

import br.com.jalvenex.databinding.FragmentCreateAccountBinding;
import br.com.jalvenex.login.auth.firstaccess.CreateAccountFragment;
import br.com.quarerio.android.R;

import app.validation.cpf.CpfValidator;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CpfChangedFunction extends Lambda implements Function1 {
    public final CreateAccountFragment fragment;

    public CpfChangedFunction(CreateAccountFragment createAccountFragment) {
        super(1);
        this.fragment = createAccountFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Editable editable = (Editable) obj;
        Intrinsics.checkNotNullParameter(editable, "text");
        // A full CPF has 11 digits once the mask is removed
        if (CpfValidator.removeMask(editable.toString()).length() == 11) {
            FragmentCreateAccountBinding binding = this.fragment.viewDataBinding;
            if (binding != null) {
                EditText editText = binding.cpfInput;
                TextInputLayout textInputLayout = binding.cpfLayout;
                // An empty error text hides the layout's error, so a valid 11-digit CPF removes an
                // earlier message.
                String error = "";
                if (!CpfValidator.isValid(editable.toString())) {
                    error = editText.getContext().getString(R.string.invalid_cpf);
                }
                textInputLayout.setError(error);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        } else {
            FragmentCreateAccountBinding binding2 = this.fragment.viewDataBinding;
            if (binding2 != null) {
                binding2.cpfLayout.setError("");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        }
        // Validation runs on every change, not only at 11 digits. Mask 2039 is 2047 - 8, so only
        // the cpf argument is applied.
        if (CpfValidator.isValid(editable.toString())) {
            ProfileViewModel.updateAccountInfo$default(this.fragment.getViewModel(), null, null, null, editable.toString(), null, null, null, null, null, null, null, 2039);
        } else {
            // "" is non-null, so it overwrites any earlier valid CPF instead of keeping it.
            ProfileViewModel.updateAccountInfo$default(this.fragment.getViewModel(), null, null, null, "", null, null, null, null, null, null, null, 2039);
        }
        return Unit.INSTANCE;
    }
}
