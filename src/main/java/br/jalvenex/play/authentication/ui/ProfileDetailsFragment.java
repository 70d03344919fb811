/*
 * Defines a screen whose behaviour comes from JalvenexDefaultFragment, given its view model and
 * binding types and the fragment_enter_profile_details_fragament layout. newInstance returns it
 * typed only as a plain support Fragment.
 */
package br.jalvenex.play.authentication.ui;

import android.support.v4.app.Fragment;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsViewModel;
import br.jalvenex.play.databinding.FragmentEnterProfileDetailsFragamentBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class ProfileDetailsFragment  extends JalvenexDefaultFragment<ProfileDetailsViewModel, FragmentEnterProfileDetailsFragamentBinding> {

    public static Fragment newInstance() {
        return new ProfileDetailsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enter_profile_details_fragament;
    }
}
