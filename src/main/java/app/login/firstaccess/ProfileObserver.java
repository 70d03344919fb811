/*
 * When a profile load succeeds, it fills the profile creation fields and seeds the view model's
 * account info from the profile's id, email, name and formatted birthday. A profile that already
 * has a birthday disables the birth date layout so it cannot be changed. Loading and error states
 * are ignored.
 */
package app.login.firstaccess;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.databinding.FragmentCreateProfileBinding;
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class ProfileObserver implements Observer {
    public final CreateProfileFragment fragment;

    public ProfileObserver(CreateProfileFragment createProfileFragment) {
        this.fragment = createProfileFragment;
    }

    public final void onChanged(Object obj) {
        CreateProfileFragment createProfileFragment = this.fragment;
        ResultState resultState = (ResultState) obj;
        Intrinsics.checkNotNullParameter(createProfileFragment, "this$0");
        if (resultState instanceof ResultState.Success) {
            Profile profile = (Profile) ((ResultState.Success) resultState).data;
            FragmentCreateProfileBinding fragmentCreateProfileBinding = createProfileFragment.viewDataBinding;
            if (fragmentCreateProfileBinding != null) {
                fragmentCreateProfileBinding.emailInput.setText(profile.getName());
                FragmentCreateProfileBinding fragmentCreateProfileBinding2 = createProfileFragment.viewDataBinding;
                if (fragmentCreateProfileBinding2 != null) {
                    fragmentCreateProfileBinding2.nameInput.setText(createProfileFragment.formatBirthday(profile.getBirthday()));
                    // Mask 1850 is 2047 - 197, and 197 = 1 + 4 + 64 + 128, so only id, email,
                    // profile name and birthday are applied. Any of them that is null keeps the
                    // current value, and an empty formatted birthday clears the stored one.
                    ProfileViewModel.updateAccountInfo$default(createProfileFragment.getProfileViewModel(), profile.getId(), null, profile.getEmail(), null, null, null, profile.getName(), createProfileFragment.formatBirthday(profile.getBirthday()), null, null, null, 1850);
                    CharSequence birthday = profile.getBirthday();
                    // The lock depends on the raw profile birthday, not on the formatted text put
                    // into the field.
                    if (!(birthday == null || birthday.length() == 0)) {
                        FragmentCreateProfileBinding fragmentCreateProfileBinding3 = createProfileFragment.viewDataBinding;
                        if (fragmentCreateProfileBinding3 != null) {
                            fragmentCreateProfileBinding3.birthDateLayout.setEnabled(false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                            throw null;
                        }
                    }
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
