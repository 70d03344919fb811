package app.pin;

import android.widget.ImageButton;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.databinding.FragmentPinInfoBinding;
import br.com.jalvenex.settings.pin.PinInfoFragment;

import app.reflect.k;

import r.t.h0;

/**
 * Observes the account load state for the PIN info screen and toggles the binding's visible flag.
 */
public final class PinInfoObserver implements h0 {
    public final PinInfoFragment fragment;

    public PinInfoObserver(PinInfoFragment pinInfoFragment) {
        this.fragment = pinInfoFragment;
    }

    @Override // r.t.h0
    public final void a(Object o) {
        ResultState resultState = (ResultState) o;
        k.e(this.fragment, "this$0");
        // Only Loading sets visible to true; every other state sets it to false.
        if (resultState instanceof ResultState.Loading) {
            FragmentPinInfoBinding fragmentPinInfoBinding = this.fragment.viewBinding;
            if (fragmentPinInfoBinding != null) {
                fragmentPinInfoBinding.setVisible(Boolean.TRUE);
            } else {
                k.m("viewBinding");
                throw null;
            }
        } else if (resultState instanceof ResultState.Success) {
            Account account = (Account) ((ResultState.Success) resultState).data;
            FragmentPinInfoBinding fragmentPinInfoBinding2 = this.fragment.viewBinding;
            if (fragmentPinInfoBinding2 != null) {
                fragmentPinInfoBinding2.setVisible(Boolean.FALSE);
                FragmentPinInfoBinding fragmentPinInfoBinding3 = this.fragment.viewBinding;
                if (fragmentPinInfoBinding3 != null) {
                    ImageButton imageButton = fragmentPinInfoBinding3.popUpMenuButton;
                    k.d(imageButton, "viewBinding.popUpMenuButton");
                    // The popup captures this account, so the menu groups follow the PIN flag from
                    // the latest Success.
                    r.d0.a.o(imageButton, new PinInfoPopupMenu(this.fragment, account));
                    return;
                }
                k.m("viewBinding");
                throw null;
            }
            k.m("viewBinding");
            throw null;
        } else {
            // Errors and any other state only clear the flag; no message is shown here.
            FragmentPinInfoBinding fragmentPinInfoBinding4 = this.fragment.viewBinding;
            if (fragmentPinInfoBinding4 != null) {
                fragmentPinInfoBinding4.setVisible(Boolean.FALSE);
            } else {
                k.m("viewBinding");
                throw null;
            }
        }
    }
}
