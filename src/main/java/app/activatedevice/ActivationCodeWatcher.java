/*
 * Keeps the activate button and the view model's pending activation in step with the code field.
 * After each edit, a text of exactly 8 characters enables the button and stores that code with an
 * empty PIN. Any other length disables the button and stores an empty code. The real PIN arrives
 * later through ActivateCodeHandler, which rebuilds the activation from the field text.
 */
package app.activatedevice;

import android.text.Editable;
import android.text.TextWatcher;

import br.com.jalvenex.activatedevice.ActivateDeviceFragment;
import br.com.jalvenex.databinding.FragmentActivateDeviceBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ActivationCodeWatcher implements TextWatcher {
    public final ActivateDeviceFragment fragment;

    public ActivationCodeWatcher(ActivateDeviceFragment activateDeviceFragment) {
        this.fragment = activateDeviceFragment;
    }

    @Override
    public void afterTextChanged(Editable text) {
        ActivateDeviceFragment activateDeviceFragment = this.fragment;
        // A null Editable leaves both the button and the pending activation unchanged.
        if (text != null) {
            // The activate button is only enabled for an 8-character code
            if (text.toString().length() == 8) {
                FragmentActivateDeviceBinding fragmentActivateDeviceBinding = activateDeviceFragment.viewDataBinding;
                if (fragmentActivateDeviceBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
                // For example, "ABCD1234" enables the button, while "ABCD123" and "ABCD12345" both
                // take the else branch.
                fragmentActivateDeviceBinding.activateButton.setEnabled(true);
                activateDeviceFragment.getActivateViewModel().prepareActivation(text.toString(), "");
            } else {
                FragmentActivateDeviceBinding fragmentActivateDeviceBinding2 = activateDeviceFragment.viewDataBinding;
                if (fragmentActivateDeviceBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
                fragmentActivateDeviceBinding2.activateButton.setEnabled(false);
                // Clearing the code means a stale 8-character value is not kept once the text no
                // longer has that length.
                activateDeviceFragment.getActivateViewModel().prepareActivation("", "");
            }
        }
    }

    /**
     * Only the final text matters, so the before-change and during-change callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
