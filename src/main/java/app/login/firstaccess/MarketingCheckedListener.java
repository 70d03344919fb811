/*
 * Copies the marketing checkbox into the account info on each change. Mask 2031 (2047 - 16) leaves
 * only the marketing argument, and Boolean.valueOf never yields null, so both checking and
 * unchecking overwrite the stored value.
 */
package app.login.firstaccess;

import android.widget.CompoundButton;

import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MarketingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CreateProfileFragment fragment;

    public MarketingCheckedListener(CreateProfileFragment createProfileFragment) {
        this.fragment = createProfileFragment;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CreateProfileFragment createProfileFragment = this.fragment;
        Intrinsics.checkNotNullParameter(createProfileFragment, "this$0");
        ProfileViewModel.updateAccountInfo$default(createProfileFragment.getProfileViewModel(), null, null, null, null, Boolean.valueOf(isChecked), null, null, null, null, null, null, 2031);
    }
}
