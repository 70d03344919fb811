/*
 * Shows the screen for the completed forgot-password step by inflating
 * fragment_mpx_forgot_password_reset. AuthenticationActivity hides the keyboard and adds it for
 * both MPX_FORGOT_PASSWORD_COMPLETE states.
 */
package br.jalvenex.play.authentication.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResetViewModel;
import br.jalvenex.play.databinding.FragmentMpxForgotPasswordResetBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class MpxForgotPasswordResetFragment extends JalvenexDefaultFragment<MpxForgotPasswordResetViewModel, FragmentMpxForgotPasswordResetBinding> {

    public static MpxForgotPasswordResetFragment newInstance() {
        return new MpxForgotPasswordResetFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mpx_forgot_password_reset;
    }
}
