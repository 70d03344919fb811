package app.login.firstaccess;

import android.text.Editable;
import android.text.TextWatcher;

import br.com.jalvenex.login.auth.firstaccess.CreateAccountFragment;

/**
 * Stores the typed name in the account info on every change.
 */
public final class NameTextWatcher implements TextWatcher {
    public final CreateAccountFragment fragment;

    public NameTextWatcher(CreateAccountFragment createAccountFragment) {
        this.fragment = createAccountFragment;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        boolean z;
        CreateAccountFragment createAccountFragment = this.fragment;
        if (String.valueOf(editable).length() > 0) {
            z = true;
        } else {
            z = false;
        }
        // Empty text stores "" because null would keep the previous name; any other text, spaces
        // included, is stored. 2045 = 2047 - 2 leaves only the name bit unmasked.
        if (z) {
            ProfileViewModel.updateAccountInfo$default(createAccountFragment.getViewModel(), null, String.valueOf(editable), null, null, null, null, null, null, null, null, null, 2045);
        } else if (!z) {
            ProfileViewModel.updateAccountInfo$default(createAccountFragment.getViewModel(), null, "", null, null, null, null, null, null, null, null, null, 2045);
        }
    }
}
