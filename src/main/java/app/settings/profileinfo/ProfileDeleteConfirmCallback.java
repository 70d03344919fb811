/*
 * Runs when the user confirms the delete dialog. Instead of deleting at once, it asks the profile
 * info fragment for a "Settings" security validation and passes a ProfileDeleteRunner bound to the
 * same fragment and profile id, which does the deletion when invoked.
 */
package app.settings.profileinfo;

import br.com.jalvenex.settings.profileinfo.ProfileInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfileDeleteConfirmCallback extends Lambda implements Function0 {
    public final ProfileInfoFragment fragment;
    public final String profileId;

    public ProfileDeleteConfirmCallback(ProfileInfoFragment profileInfoFragment, String profileId) {
        super(0);
        this.fragment = profileInfoFragment;
        this.profileId = profileId;
    }

    public Object invoke() {
        ProfileInfoFragment profileInfoFragment = this.fragment;
        profileInfoFragment.requestSecurityValidation("Settings", new ProfileDeleteRunner(profileInfoFragment, this.profileId));
        return Unit.INSTANCE;
    }
}
