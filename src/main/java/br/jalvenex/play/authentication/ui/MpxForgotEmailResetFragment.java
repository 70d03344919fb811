/*
 * Shows the screen for the completed forgot-email step by inflating
 * fragment_mpx_forgot_email_reset with its view model. AuthenticationActivity adds it for the
 * MPX_FORGOT_EMAIL_COMPLETE state.
 */
package br.jalvenex.play.authentication.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.MpxForgotEmailResetViewModel;
import br.jalvenex.play.databinding.FragmentMpxForgotEmailResetBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class MpxForgotEmailResetFragment extends JalvenexDefaultFragment<MpxForgotEmailResetViewModel, FragmentMpxForgotEmailResetBinding> {

    public static MpxForgotEmailResetFragment newInstance() {
        return new MpxForgotEmailResetFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mpx_forgot_email_reset;
    }
}
