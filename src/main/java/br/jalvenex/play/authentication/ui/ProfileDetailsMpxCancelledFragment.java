/*
 * Declares a screen built entirely on JalvenexDefaultFragment, supplying its view model and
 * binding types and the fragment_profile_details_mpx_cancelled layout; the static newInstance
 * factory simply constructs it with no arguments or extra setup.
 */
package br.jalvenex.play.authentication.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxCancelledViewModel;
import br.jalvenex.play.databinding.FragmentProfileDetailsMpxCancelledBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class ProfileDetailsMpxCancelledFragment  extends JalvenexDefaultFragment<ProfileDetailsMpxCancelledViewModel, FragmentProfileDetailsMpxCancelledBinding> {

    public static ProfileDetailsMpxCancelledFragment newInstance() {
        return new ProfileDetailsMpxCancelledFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_details_mpx_cancelled;
    }
}
