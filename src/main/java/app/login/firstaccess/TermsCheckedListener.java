/*
 * Copies the terms checkbox into the account info on each change. Mask 1023 is 2047 - 1024, so
 * terms is the only argument used, and a non-null Boolean means unchecking overwrites an earlier
 * true.
 */
package app.login.firstaccess;

import android.widget.CompoundButton;

import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TermsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CreateProfileFragment fragment;

    public TermsCheckedListener(CreateProfileFragment createProfileFragment) {
        this.fragment = createProfileFragment;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CreateProfileFragment createProfileFragment = this.fragment;
        Intrinsics.checkNotNullParameter(createProfileFragment, "this$0");
        ProfileViewModel.updateAccountInfo$default(createProfileFragment.getProfileViewModel(), null, null, null, null, null, null, null, null, null, null, Boolean.valueOf(isChecked), 1023);
    }
}
