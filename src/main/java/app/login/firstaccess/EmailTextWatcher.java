/*
 * After every edit of the email field, it stores the text in the view model when it matches
 * EMAIL_ADDRESS and an empty string otherwise. It uses mask 2043 (2047 - 4, email only). "" is
 * non-null, so an invalid edit replaces a previously stored valid email instead of keeping it.
 */
package app.login.firstaccess;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import br.com.jalvenex.login.auth.firstaccess.CreateAccountFragment;

import java.util.regex.Matcher;

public final class EmailTextWatcher implements TextWatcher {
    public final CreateAccountFragment fragment;

    public EmailTextWatcher(CreateAccountFragment createAccountFragment) {
        this.fragment = createAccountFragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        CreateAccountFragment createAccountFragment = this.fragment;
        // A null editable becomes "null" through String.valueOf, which does not match the pattern.
        Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(String.valueOf(editable));
        boolean isValid = matcher.matches();
        if (isValid) {
            ProfileViewModel.updateAccountInfo$default(createAccountFragment.getViewModel(), null, null, String.valueOf(editable), null, null, null, null, null, null, null, null, 2043);
        } else if (!isValid) {
            ProfileViewModel.updateAccountInfo$default(createAccountFragment.getViewModel(), null, null, "", null, null, null, null, null, null, null, null, 2043);
        }
    }
}
