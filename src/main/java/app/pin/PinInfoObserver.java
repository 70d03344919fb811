/*
 * Observes the account load result on the PIN info screen and updates the binding's visible flag
 * and its menu button. Loading sets visible to true. Success sets it to false and gives
 * actionButton a click listener that opens a PinInfoPopupMenu for the loaded Account. Every other
 * state, errors included, only sets visible to false. Each branch reads fragment.viewBinding and
 * throws if it was never assigned, so states must arrive only after the binding exists.
 */
package app.pin;

import android.widget.ImageButton;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.databinding.FragmentPinInfoBinding;
import br.com.jalvenex.settings.pin.PinInfoFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class PinInfoObserver implements Observer {
    public final PinInfoFragment fragment;

    public PinInfoObserver(PinInfoFragment pinInfoFragment) {
        this.fragment = pinInfoFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object o) {
        ResultState resultState = (ResultState) o;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        if (resultState instanceof ResultState.Loading) {
            FragmentPinInfoBinding fragmentPinInfoBinding = this.fragment.viewBinding;
            if (fragmentPinInfoBinding != null) {
                fragmentPinInfoBinding.setVisible(Boolean.TRUE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
        } else if (resultState instanceof ResultState.Success) {
            // The Success payload is cast to Account, and a payload of another type throws here.
            Account account = (Account) ((ResultState.Success) resultState).data;
            FragmentPinInfoBinding fragmentPinInfoBinding2 = this.fragment.viewBinding;
            if (fragmentPinInfoBinding2 != null) {
                fragmentPinInfoBinding2.setVisible(Boolean.FALSE);
                FragmentPinInfoBinding fragmentPinInfoBinding3 = this.fragment.viewBinding;
                if (fragmentPinInfoBinding3 != null) {
                    ImageButton imageButton = fragmentPinInfoBinding3.actionButton;
                    Intrinsics.checkNotNullExpressionValue(imageButton, "viewBinding.popUpMenuButton");
                    // Each Success builds a new PinInfoPopupMenu holding that Account. The menu's
                    // groups therefore follow the latest loaded account.
                    app.ui.ViewUtils.setClickListener(imageButton, new PinInfoPopupMenu(this.fragment, account));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        } else {
            FragmentPinInfoBinding fragmentPinInfoBinding4 = this.fragment.viewBinding;
            if (fragmentPinInfoBinding4 != null) {
                fragmentPinInfoBinding4.setVisible(Boolean.FALSE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
        }
    }
}
