/*
 * Shows the reset-password edit screen and passes its view model the reset token carried by the
 * activity's intent. AuthenticationActivity replaces that intent when a new reset link arrives.
 */
package br.jalvenex.play.authentication.ui;

import android.os.Bundle;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordEditViewModel;
import br.jalvenex.play.databinding.FragmentMpxForgotPasswordEditBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class MpxForgotPasswordEditFragment extends JalvenexDefaultFragment<MpxForgotPasswordEditViewModel, FragmentMpxForgotPasswordEditBinding> {

    public static MpxForgotPasswordEditFragment newInstance() {
        return new MpxForgotPasswordEditFragment();
    }

    @Override
    protected void prepareModel() {
        super.prepareModel();

        if (requireActivity().getIntent() != null) {
            Bundle bundle = requireActivity().getIntent().getExtras();
            // With no extras the token becomes an empty string. With extras that lack "Token",
            // Bundle.getString returns null, and that null is passed on.
            String resetToken = bundle != null ? bundle.getString("Token") : "";
            viewModel.setResetGloboPasswordToken(resetToken);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mpx_forgot_password_edit;
    }

}
