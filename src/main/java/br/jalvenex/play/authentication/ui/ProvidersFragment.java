/*
 * Declares a screen that inherits everything from JalvenexDefaultFragment, supplying only
 * ProvidersViewModel, its binding type and the fragment_providers layout.
 */
package br.jalvenex.play.authentication.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.ProvidersViewModel;
import br.jalvenex.play.databinding.FragmentProvidersBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class ProvidersFragment extends JalvenexDefaultFragment<ProvidersViewModel, FragmentProvidersBinding> {

    public static ProvidersFragment newInstance() {
        return new ProvidersFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_providers;
    }
}
