/*
 * Shows the PIN change screen by giving the shared base fragment its view model, binding types and
 * layout.
 */
package br.jalvenex.play.account.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.PinChangeViewModel;
import br.jalvenex.play.databinding.FragmentPinChangeBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class PinChangeFragment extends JalvenexDefaultFragment<PinChangeViewModel, FragmentPinChangeBinding> {

    /**
     * Builds the fragment with no arguments bundle.
     */
    public static PinChangeFragment newInstance() {
        return new PinChangeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pin_change;
    }

}
