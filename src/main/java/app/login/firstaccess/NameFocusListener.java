/*
 * On losing focus, it shows the mandatory error on the name layout when the name input is empty
 * and clears the error otherwise. Gaining focus does nothing. It changes only the layout; the
 * stored name comes from NameTextWatcher, and the continue button's state from
 * CreateAccountObserver, so the error shown here and the button can disagree briefly.
 */
package app.login.firstaccess;

import android.view.View;

import br.com.jalvenex.databinding.FragmentCreateAccountBinding;
import br.com.jalvenex.login.auth.firstaccess.CreateAccountFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NameFocusListener implements View.OnFocusChangeListener {
    public final CreateAccountFragment fragment;

    public NameFocusListener(CreateAccountFragment createAccountFragment) {
        this.fragment = createAccountFragment;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        CreateAccountFragment createAccountFragment = this.fragment;
        Intrinsics.checkNotNullParameter(createAccountFragment, "this$0");
        if (!hasFocus) {
            FragmentCreateAccountBinding fragmentCreateAccountBinding = createAccountFragment.viewDataBinding;
            if (fragmentCreateAccountBinding != null) {
                TextInputEditText textInputEditText = fragmentCreateAccountBinding.nameInput;
                // String.valueOf maps null text to "null", so only truly empty text counts as
                // missing. Whitespace such as "  " counts as filled.
                if (String.valueOf(textInputEditText.getText()).length() == 0) {
                    FragmentCreateAccountBinding fragmentCreateAccountBinding2 = createAccountFragment.viewDataBinding;
                    if (fragmentCreateAccountBinding2 != null) {
                        fragmentCreateAccountBinding2.nameLayout.setError(textInputEditText.getContext().getString(R.string.mandatory));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
                FragmentCreateAccountBinding fragmentCreateAccountBinding3 = createAccountFragment.viewDataBinding;
                if (fragmentCreateAccountBinding3 != null) {
                    TextInputLayout textInputLayout2 = fragmentCreateAccountBinding3.nameLayout;
                    // An empty error hides the message left by an earlier empty check.
                    textInputLayout2.setError("");
                } else {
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
