/*
 * Read-only account-details screen. The class only supplies the fragment_account_details_read
 * layout; the view model, binding and lifecycle handling are all inherited from
 * JalvenexDefaultFragment.
 */
package br.jalvenex.play.account.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.AccountDetailsDisplayViewModel;
import br.jalvenex.play.databinding.FragmentAccountDetailsReadBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class AccountDetailsReadFragment extends JalvenexDefaultFragment<AccountDetailsDisplayViewModel, FragmentAccountDetailsReadBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_details_read;
    }
}
