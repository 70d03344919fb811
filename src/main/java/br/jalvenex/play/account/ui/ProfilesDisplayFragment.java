package br.jalvenex.play.account.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.ProfileDisplayViewModel;
import br.jalvenex.play.databinding.FragmentProfilesDisplayBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

/**
 * Lists profiles by giving the shared base fragment its view model, binding types and layout.
 */
public class ProfilesDisplayFragment extends JalvenexDefaultFragment<ProfileDisplayViewModel, FragmentProfilesDisplayBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profiles_display;
    }

}
