/*
 * Fragment for editing a profile: it pairs the profile-edit view model with the edit layout and
 * leaves the rest to the inherited default-fragment base.
 */
package br.jalvenex.play.profile.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.FragmentProfileEditBinding;
import br.jalvenex.play.profile.viewmodels.ProfileEditViewModel;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class ProfileEditFragment extends JalvenexDefaultFragment<ProfileEditViewModel, FragmentProfileEditBinding> {
    public static ProfileEditFragment newInstance() {
        return new ProfileEditFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_edit;
    }
}
