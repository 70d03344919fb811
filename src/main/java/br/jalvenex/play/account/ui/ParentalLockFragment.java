/*
 * Shows the parental lock screen: the shared base fragment is typed with the lock view model and
 * binding, and only the layout is supplied here.
 */
package br.jalvenex.play.account.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.ParentalLockViewModel;
import br.jalvenex.play.databinding.FragmentParentalLockBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class ParentalLockFragment extends JalvenexDefaultFragment<ParentalLockViewModel, FragmentParentalLockBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parental_lock;
    }

}
