/*
 * Final step of saving from the edit screen, run by the security validation that SaveClickListener
 * requests. It calls saveProfile with the edited profile's id, or null when the fragment has no
 * profile, together with the string it receives.
 */
package app.settings.profileinfo;

import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.settings.profileinfo.EditProfileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileNameSaveAction extends Lambda implements Function1 {
    public final EditProfileFragment fragment;

    public ProfileNameSaveAction(EditProfileFragment editProfileFragment) {
        super(1);
        this.fragment = editProfileFragment;
    }

    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        ProfileInfoViewModel profileViewModel = this.fragment.getProfileInfoViewModel();
        Profile profile = this.fragment.profile;
        profileViewModel.saveProfile(profile == null ? null : profile.getId(), str);
    }
}
