/*
 * Main account-settings page. Layout, view model and binding handling all come from
 * JalvenexDefaultFragment, and newInstance returns a new fragment with no arguments bundle
 * attached.
 */
package br.jalvenex.play.account.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.AccountSettingsViewModel;
import br.jalvenex.play.databinding.FragmentAccountSettingsBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class AccountSettingsFragment extends JalvenexDefaultFragment<AccountSettingsViewModel, FragmentAccountSettingsBinding> {

    public static AccountSettingsFragment newInstance() {
        return new AccountSettingsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_settings;
    }

}
