/*
 * Shows the forgot-password resend screen for the MPX_FORGOT_PASSWORD_RESEND state. While that is
 * the last handled state, AuthenticationActivity does not switch to the edit screen when a reset
 * link arrives.
 */
package br.jalvenex.play.authentication.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResendViewModel;
import br.jalvenex.play.databinding.FragmentMpxForgotPasswordResendBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class MpxForgotPasswordResendFragment extends JalvenexDefaultFragment<MpxForgotPasswordResendViewModel, FragmentMpxForgotPasswordResendBinding> {

    public static MpxForgotPasswordResendFragment newInstance() {
        return new MpxForgotPasswordResendFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mpx_forgot_password_resend;
    }
}
