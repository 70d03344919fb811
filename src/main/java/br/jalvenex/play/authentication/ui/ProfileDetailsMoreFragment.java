/*
 * Declares a screen that relies on JalvenexDefaultFragment for all of its behaviour, pairing
 * ProfileCompleteViewModel with the fragment_profile_details_more layout; newInstance creates it
 * without arguments.
 */
package br.jalvenex.play.authentication.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.ProfileCompleteViewModel;
import br.jalvenex.play.databinding.FragmentProfileDetailsMoreBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class ProfileDetailsMoreFragment extends JalvenexDefaultFragment<ProfileCompleteViewModel, FragmentProfileDetailsMoreBinding> {
    public static ProfileDetailsMoreFragment newInstance() {
        return new ProfileDetailsMoreFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_details_more;
    }
}
