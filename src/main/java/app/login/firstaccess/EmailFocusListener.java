/*
 * On losing focus, it checks the email field and sets its layout error. Empty text gets the
 * mandatory message, text failing Android's EMAIL_ADDRESS pattern gets the invalid-email message,
 * and a match gets an empty error. Gaining focus does nothing, so a message stays while the user
 * edits. It touches only the layout; storing the email is left to EmailTextWatcher.
 */
package app.login.firstaccess;

import android.util.Patterns;
import android.view.View;

import br.com.jalvenex.databinding.FragmentCreateAccountBinding;
import br.com.jalvenex.login.auth.firstaccess.CreateAccountFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;

public final class EmailFocusListener implements View.OnFocusChangeListener {
    public final CreateAccountFragment fragment;

    public EmailFocusListener(CreateAccountFragment createAccountFragment) {
        this.fragment = createAccountFragment;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        // Holds the string resource picked by the branches below, so a single setError call shows
        // either message.
        int i;
        CreateAccountFragment createAccountFragment = this.fragment;
        Intrinsics.checkNotNullParameter(createAccountFragment, "this$0");
        if (!hasFocus) {
            FragmentCreateAccountBinding fragmentCreateAccountBinding = createAccountFragment.viewDataBinding;
            if (fragmentCreateAccountBinding != null) {
                TextInputEditText textInputEditText = fragmentCreateAccountBinding.emailInput;
                TextInputLayout textInputLayout = fragmentCreateAccountBinding.emailLayout;
                if (String.valueOf(textInputEditText.getText()).length() == 0) {
                    i = R.string.mandatory;
                } else {
                    Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(String.valueOf(textInputEditText.getText()));
                    if (!matcher.matches()) {
                        i = R.string.invalid_email;
                    } else {
                        // An empty error hides the message, and the early return keeps the
                        // resource lookup below for the failing cases only.
                        textInputLayout.setError("");
                        return;
                    }
                }
                textInputLayout.setError(textInputEditText.getContext().getString(i));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
    }
}
