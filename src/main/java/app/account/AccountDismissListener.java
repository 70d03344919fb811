/*
 * Click handler for the account status dialog that hides the soft keyboard and then dismisses the
 * dialog. Both steps go through the fragment it was built with, so a click should only arrive
 * while that fragment is attached. If it is not attached, requireActivity or requireView throws.
 */
package app.account;

import android.view.View;

import br.com.jalvenex.account.AccountStatusDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

public final class AccountDismissListener implements View.OnClickListener {
    public final AccountStatusDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        AccountStatusDialogFragment accountStatusDialogFragment = this.fragment;
        int i = AccountStatusDialogFragment.INITIAL_STATE;
        // Throws if the listener was built with a null fragment, before any view work starts.
        Intrinsics.checkNotNullParameter(accountStatusDialogFragment, "this$0");
        FragmentActivity requireActivity = accountStatusDialogFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        View requireView = accountStatusDialogFragment.requireView();
        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
        // The keyboard is hidden before dismissing, while the activity and root view are still
        // available from the fragment.
        app.ui.ViewUtils.hideKeyboard(requireActivity, requireView);
        accountStatusDialogFragment.dismiss();
    }

    public AccountDismissListener(AccountStatusDialogFragment accountStatusDialogFragment) {
        this.fragment = accountStatusDialogFragment;
    }
}
