/*
 * Shows the PIN reset screen and passes the reset token from the hosting activity's intent to the
 * view model before the screen is used.
 */
package br.jalvenex.play.account.ui;

import android.content.Intent;
import android.os.Bundle;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.PinResetViewModel;
import br.jalvenex.play.databinding.FragmentPinResetBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

/**
 * Use the {@link PinResetFragment#newInstance} factory method to create an
 * instance of this fragment.
 */
public class PinResetFragment extends JalvenexDefaultFragment<PinResetViewModel, FragmentPinResetBinding> {

    public static PinResetFragment newInstance() {
        return new PinResetFragment();
    }

    @Override
    protected void prepareModel() {
        // The base preparation runs first, and the token is set on the view model afterwards.
        super.prepareModel();
        final Intent intent = getActivity().getIntent();

        // With no intent, the view model's token is never set.
        if (intent != null) {
            final Bundle bundle = intent.getExtras();
            // A missing extras bundle gives an empty token, while a bundle without the "Token" key
            // gives null from getString.
            String extraToken = bundle != null ? bundle.getString("Token") : "";
            viewModel.setResetPinToken(extraToken);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pin_reset;
    }
}
