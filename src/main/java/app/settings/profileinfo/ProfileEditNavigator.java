/*
 * Opens the edit screen for a profile picked from the settings list. It first copies the profile's
 * name, email and kid-mode flag into the profiles view model, then navigates with a bundle
 * carrying the profile, ProfileMode.EDIT and the fragment's hasPin value.
 */
package app.settings.profileinfo;

import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.settings.profileinfo.ProfileInfoFragment;
import br.com.jalvenex.settings.profileinfo.ProfileMode;
import br.com.quarerio.android.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;

public final class ProfileEditNavigator extends Lambda implements Function1 {
    public final ProfileInfoFragment fragment;

    public Object invoke(Object obj) {
        invoke((Profile) obj);
        return Unit.INSTANCE;
    }

    public ProfileEditNavigator(ProfileInfoFragment profileInfoFragment) {
        super(1);
        this.fragment = profileInfoFragment;
    }

    public final void invoke(Profile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        // The view model is filled before navigating so its state already matches the chosen
        // profile; the first and fourth arguments are passed as null.
        this.fragment.getProfilesViewModel().updateProfile((String) null, profile.getName(), profile.getEmail(), null, profile.getKidMode());
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_settingsFragment_to_editProfileFragment, BundleKt.bundleOf(new Pair[]{new Pair("profile",  profile), new Pair("mode", ProfileMode.EDIT), new Pair("has_pin", this.fragment.hasPin)}), null);
    }
}
