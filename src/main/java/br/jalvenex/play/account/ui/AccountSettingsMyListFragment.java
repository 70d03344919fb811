/*
 * Fragment for the list section of account settings. Beyond the base setup, it hands its
 * NavigationMyListViewModel the hosting context as a Navigator.
 */
package br.jalvenex.play.account.ui;

import axis.android.sdk.client.ui.Navigator;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.FragmentAccountSettingsMyListBinding;
import br.jalvenex.play.mylist.viewmodels.NavigationMyListViewModel;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class AccountSettingsMyListFragment extends JalvenexDefaultFragment<NavigationMyListViewModel, FragmentAccountSettingsMyListBinding> {

    @Override
    protected void prepareModel() {
        // The base preparation runs first; this.viewModel is dereferenced afterwards and must be
        // non-null at that point.
        super.prepareModel();

        Navigator nav;

        try {
            // A host that is not a Navigator turns the ClassCastException into an
            // IllegalStateException. A null context passes the cast and reaches setNavigator as
            // null.
            nav = (Navigator) getContext();
        } catch (ClassCastException e) {
            throw new IllegalStateException("Must be attached to a Navigator context");
        }

        this.viewModel.setNavigator(nav);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_settings_my_list;
    }
}
