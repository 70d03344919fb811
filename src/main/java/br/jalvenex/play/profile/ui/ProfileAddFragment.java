/*
 * Fragment for creating a profile: it pairs the profile-create view model with the add-profile
 * layout and leaves the rest to the inherited default-fragment base.
 */
package br.jalvenex.play.profile.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.FragmentProfileAddBinding;
import br.jalvenex.play.profile.viewmodels.ProfileCreateViewModel;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class ProfileAddFragment extends JalvenexDefaultFragment<ProfileCreateViewModel, FragmentProfileAddBinding> {
    public static ProfileAddFragment newInstance() {
        return new ProfileAddFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_add;
    }
}
