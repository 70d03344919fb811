/*
 * Shows the forgot-password screen and asks its view model to save the email each time the
 * fragment pauses. This includes when AuthenticationActivity replaces it for another state.
 */
package br.jalvenex.play.authentication.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordViewModel;
import br.jalvenex.play.databinding.FragmentMpxForgotPasswordBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class MpxForgotPasswordFragment extends JalvenexDefaultFragment<MpxForgotPasswordViewModel, FragmentMpxForgotPasswordBinding> {

    public static MpxForgotPasswordFragment newInstance() {
        return new MpxForgotPasswordFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.saveEmail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mpx_forgot_password;
    }

}
