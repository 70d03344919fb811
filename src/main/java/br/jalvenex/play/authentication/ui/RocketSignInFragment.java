/*
 * Declares a screen whose behaviour comes from JalvenexDefaultFragment, providing
 * RocketSignInViewModel, its binding type and the fragment_rocket_sign_in layout.
 */
package br.jalvenex.play.authentication.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.RocketSignInViewModel;
import br.jalvenex.play.databinding.FragmentRocketSignInBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class RocketSignInFragment extends JalvenexDefaultFragment<RocketSignInViewModel, FragmentRocketSignInBinding> {
    public static RocketSignInFragment newInstance() {
        return new RocketSignInFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rocket_sign_in;
    }
}
