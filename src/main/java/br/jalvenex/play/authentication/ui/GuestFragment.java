/*
 * Shows the guest sign-in screen by inflating fragment_guest. The generic base class is given
 * GuestViewModel and the matching binding type, and this class only names the layout.
 */
package br.jalvenex.play.authentication.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.GuestViewModel;
import br.jalvenex.play.databinding.FragmentGuestBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class GuestFragment extends JalvenexDefaultFragment<GuestViewModel, FragmentGuestBinding> {

    public static GuestFragment newInstance() {
        return new GuestFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guest;
    }
}
