/*
 * LiveData observer for the account status dialog that closes the dialog once the account is
 * confirmed active. It dismisses only when a Success arrives and the fragment's account manager
 * reports ACTIVE. Other result states, or a Success with any other status, leave the dialog open.
 */
package app.account;

import br.com.jalvenex.account.AccountStatusDialogFragment;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.AccountStatus;

import app.account2.AccountLocalStore;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class AccountStatusObserver implements Observer {

    public final AccountStatusDialogFragment fragment;

    @Override
    public final void onChanged(Object o) {
        AccountStatusDialogFragment accountStatusDialogFragment = this.fragment;
        ResultState resultState = (ResultState) o;
        int i = AccountStatusDialogFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(accountStatusDialogFragment, "this$0");
        // The success payload is not inspected; the status is read from the account manager at the
        // moment the callback runs.
        if ((resultState instanceof ResultState.Success) && accountStatusDialogFragment.getAccountManager().getStatus() == AccountStatus.ACTIVE) {
            accountStatusDialogFragment.dismiss();
        }
    }

    public AccountStatusObserver(AccountStatusDialogFragment accountStatusDialogFragment) {
        this.fragment = accountStatusDialogFragment;
    }
}
