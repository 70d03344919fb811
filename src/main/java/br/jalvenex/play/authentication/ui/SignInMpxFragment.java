/*
 * Declares a screen built on JalvenexDefaultFragment, supplying SignInMpxViewModel, its binding
 * type and the fragment_signinmpx layout.
 */
package br.jalvenex.play.authentication.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel;
import br.jalvenex.play.databinding.FragmentSigninmpxBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class SignInMpxFragment extends JalvenexDefaultFragment<SignInMpxViewModel, FragmentSigninmpxBinding> {

    public static SignInMpxFragment newInstance() {
        return new SignInMpxFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signinmpx;
    }
}
