/*
 * Declares a screen relying wholly on JalvenexDefaultFragment, supplying SignInSelectionViewModel,
 * its binding type and the fragment_signin_selection layout; newInstance builds it.
 */
package br.jalvenex.play.authentication.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.SignInSelectionViewModel;
import br.jalvenex.play.databinding.FragmentSigninSelectionBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class SignInSelectionFragment extends JalvenexDefaultFragment<SignInSelectionViewModel, FragmentSigninSelectionBinding> {

    public static SignInSelectionFragment newInstance() {
        return new SignInSelectionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signin_selection;
    }
}
