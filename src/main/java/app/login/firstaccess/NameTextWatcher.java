/*
 * After every edit, it stores the name field's text in the view model with mask 2045 (2047 - 2,
 * name only), or an empty string when the field is empty. Passing "" instead of null matters: a
 * null name would keep the previous value, so deleting all text would leave the old name stored.
 */
package app.login.firstaccess;

import android.text.Editable;
import android.text.TextWatcher;

import br.com.jalvenex.login.auth.firstaccess.CreateAccountFragment;

public final class NameTextWatcher implements TextWatcher {
    public final CreateAccountFragment fragment;

    public NameTextWatcher(CreateAccountFragment createAccountFragment) {
        this.fragment = createAccountFragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        boolean hasText;
        CreateAccountFragment createAccountFragment = this.fragment;
        if (String.valueOf(editable).length() > 0) {
            hasText = true;
        } else {
            hasText = false;
        }
        if (hasText) {
            ProfileViewModel.updateAccountInfo$default(createAccountFragment.getViewModel(), null, String.valueOf(editable), null, null, null, null, null, null, null, null, null, 2045);
        } else if (!hasText) {
            ProfileViewModel.updateAccountInfo$default(createAccountFragment.getViewModel(), null, "", null, null, null, null, null, null, null, null, null, 2045);
        }
    }
}
