/*
 * Reacts to account load results on the account info screen. On Success, if the session is
 * refreshing, it hides the plan, root layout and primary button. Otherwise it shows them, binds
 * the account and seeds AccountViewModel2's pending edit with the account's name, e-mail and
 * marketing choice. In both cases it writes a welcome line naming the current profile. Any other
 * state changes nothing here, but every state ends with executePendingBindings. Each binding
 * access needs the fragment's viewDataBinding to be set, or UninitializedPropertyAccessException
 * is thrown.
 */
package app.settings.accountinfo;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.session2.SessionManager2;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.databinding.FragmentAccountInfoBinding;
import br.com.jalvenex.settings.accountinfo.AccountInfoFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class AccountInfoStateObserver implements Observer {
    public final AccountInfoFragment fragment;

    public AccountInfoStateObserver(AccountInfoFragment accountInfoFragment) {
        this.fragment = accountInfoFragment;
    }

    @Override
    public final void onChanged(Object value) {
        Profile profile;
        AccountInfoFragment accountInfoFragment = this.fragment;
        // The cast assumes ResultState values; a null value fails every instanceof test and so
        // only reaches executePendingBindings.
        ResultState resultState = (ResultState) value;
        Intrinsics.checkNotNullParameter(accountInfoFragment, "this$0");
        if (resultState instanceof ResultState.Success) {
            Account data = (Account) ((ResultState.Success) resultState).data;
            // While refreshing, the account is not bound and the pending AccountPut is not seeded,
            // so it keeps whatever it held before.
            if (accountInfoFragment.getSession().isRefreshing()) {
                FragmentAccountInfoBinding planBinding = accountInfoFragment.viewDataBinding;
                if (planBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
                planBinding.accountPlan.setVisibility(View.GONE);
                FragmentAccountInfoBinding rootBinding = accountInfoFragment.viewDataBinding;
                if (rootBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
                rootBinding.rootLayout.setVisibility(View.GONE);
                FragmentAccountInfoBinding buttonBinding = accountInfoFragment.viewDataBinding;
                if (buttonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
                buttonBinding.primaryButton.setVisibility(View.GONE);
            } else {
                FragmentAccountInfoBinding planBinding = accountInfoFragment.viewDataBinding;
                if (planBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
                planBinding.accountPlan.setVisibility(View.VISIBLE);
                FragmentAccountInfoBinding rootBinding = accountInfoFragment.viewDataBinding;
                if (rootBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
                rootBinding.rootLayout.setVisibility(View.VISIBLE);
                FragmentAccountInfoBinding buttonBinding = accountInfoFragment.viewDataBinding;
                if (buttonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
                buttonBinding.primaryButton.setVisibility(View.VISIBLE);
                FragmentAccountInfoBinding accountBinding = accountInfoFragment.viewDataBinding;
                if (accountBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
                accountBinding.setAccount(data);
                // Mask 4 sets bit 2, so cpf is dropped: the AccountPut keeps its current cpf while
                // name, e-mail and marketing take this account's values. For example, a held cpf C
                // stays C while the name and e-mail become the loaded ones.
                AccountViewModel2.updateAccount(accountInfoFragment.getViewModel(), data.getName(), data.getEmail(), null, data.isMarketingEnabled(), 4);
            }
            FragmentAccountInfoBinding statusBinding = accountInfoFragment.viewDataBinding;
            if (statusBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            TextView textView = statusBinding.accountStatus;
            Object[] objArr = new Object[1];
            // The welcome message names the current profile
            Iterator<Profile> it = data.getProfiles().iterator();
            // Takes the first profile whose isCurrent is exactly TRUE; a null or FALSE flag is
            // skipped. If no profile qualifies, the loop throws NoSuchElementException, so a
            // Success account must contain a current profile.
            while (true) {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                profile = it.next();
                if (Intrinsics.areEqual(profile.isCurrent(), Boolean.TRUE)) {
                    break;
                }
            }
            objArr[0] = profile.getName();
            // The profile name fills the single format argument of message_welcome_profile.
            textView.setText(accountInfoFragment.getString(R.string.message_welcome_profile, objArr));
        }
        FragmentAccountInfoBinding pendingBinding = accountInfoFragment.viewDataBinding;
        if (pendingBinding != null) {
            // Forces pending data-binding updates, such as the account set above, to apply now
            // instead of on the next frame.
            pendingBinding.executePendingBindings();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
    }
}
