/*
 * Lets the keyboard's Done action submit the activation form. When the action ID is
 * IME_ACTION_DONE and the activate button is enabled, the listener clicks the button
 * programmatically. That runs whatever click listener the button has. Any other action, or Done
 * with a disabled button, does nothing.
 */
package app.activatedevice;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import br.com.jalvenex.activatedevice.ActivateDeviceFragment;
import br.com.jalvenex.databinding.FragmentActivateDeviceBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final ActivateDeviceFragment fragment;

    public EditorDoneListener(ActivateDeviceFragment activateDeviceFragment) {
        this.fragment = activateDeviceFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        ActivateDeviceFragment activateDeviceFragment = this.fragment;
        int i10 = ActivateDeviceFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(activateDeviceFragment, "this$0");
        if (i == EditorInfo.IME_ACTION_DONE) {
            FragmentActivateDeviceBinding fragmentActivateDeviceBinding = activateDeviceFragment.viewDataBinding;
            if (fragmentActivateDeviceBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            // The button is enabled only for an 8-character code, so checking it stops Done from
            // submitting a code of any other length.
            if (fragmentActivateDeviceBinding.activateButton.isEnabled()) {
                FragmentActivateDeviceBinding fragmentActivateDeviceBinding2 = activateDeviceFragment.viewDataBinding;
                if (fragmentActivateDeviceBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
                fragmentActivateDeviceBinding2.activateButton.performClick();
            }
        }
        // Returning false leaves the action unconsumed, so the text view's default Done handling
        // still runs, such as hiding the soft keyboard.
        return false;
    }
}
