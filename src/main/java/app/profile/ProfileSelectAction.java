/*
 * Deferred profile switch handed to the fragment's security validation. When invoked, it selects
 * the stored profile id on the fragment and ignores the string it receives.
 */
package app.profile;

import br.com.jalvenex.profile.SelectProfileFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileSelectAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final SelectProfileFragment fragment;
    /**
     * Id of the profile chosen before validation was requested.
     */
    public final String profileId;

    public ProfileSelectAction(SelectProfileFragment selectProfileFragment, String profileId) {
        super(1);
        this.fragment = selectProfileFragment;
        this.profileId = profileId;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(String str) {
        SelectProfileFragment.selectProfile(this.fragment, this.profileId);
        return Unit.INSTANCE;
    }
}
