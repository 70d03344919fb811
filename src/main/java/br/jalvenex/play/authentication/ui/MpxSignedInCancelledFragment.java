/*
 * Declares a screen whose behaviour comes entirely from JalvenexDefaultFragment, supplying only
 * its view model and binding types and the fragment_mpx_signedin_cancelled layout; newInstance
 * builds it with no arguments.
 */
package br.jalvenex.play.authentication.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.MpxSignedInCancelledViewModel;
import br.jalvenex.play.databinding.FragmentMpxSignedinCancelledBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class MpxSignedInCancelledFragment extends JalvenexDefaultFragment<MpxSignedInCancelledViewModel, FragmentMpxSignedinCancelledBinding> {
    public static MpxSignedInCancelledFragment newInstance() {
        return new MpxSignedInCancelledFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mpx_signedin_cancelled;
    }
}
