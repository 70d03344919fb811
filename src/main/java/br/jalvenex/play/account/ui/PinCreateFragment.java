/*
 * Shows the PIN creation screen as a full fragment by giving the shared base fragment its view
 * model, binding types and layout.
 */
package br.jalvenex.play.account.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.PinCreateViewModel;
import br.jalvenex.play.databinding.FragmentPinCreateBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class PinCreateFragment extends JalvenexDefaultFragment<PinCreateViewModel, FragmentPinCreateBinding> {

    /**
     * Builds the fragment with no arguments bundle.
     */
    public static PinCreateFragment newInstance() {
        return new PinCreateFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pin_create;
    }

}
