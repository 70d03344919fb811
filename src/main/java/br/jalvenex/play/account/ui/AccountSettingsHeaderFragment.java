/*
 * Account-settings header. The class only supplies the fragment_account_settings_header layout;
 * the view model and binding handling are inherited from JalvenexDefaultFragment.
 */
package br.jalvenex.play.account.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.AccountSettingsHeaderViewModel;
import br.jalvenex.play.databinding.FragmentAccountSettingsHeaderBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class AccountSettingsHeaderFragment extends JalvenexDefaultFragment<AccountSettingsHeaderViewModel, FragmentAccountSettingsHeaderBinding>{

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_settings_header;
    }
}
