/*
 * Handles the save tap on the edit-account screen. It hides the keyboard and copies the marketing
 * checkbox state into the view model's pending account data. It then asks the fragment for
 * security validation, whose token result goes to AccountSaveCallback to send the update.
 */
package app.settings.accountinfo;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import br.com.jalvenex.databinding.FragmentEditAccountBinding;
import br.com.jalvenex.settings.accountinfo.EditAccountFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountSaveClickHandler extends Lambda implements Function1 {
    public final EditAccountFragment this$0;

    public AccountSaveClickHandler(EditAccountFragment editAccountFragment) {
        super(1);
        this.this$0 = editAccountFragment;
    }

    @Override
    public Object invoke(Object obj) {
        FragmentActivity requireActivity = this.this$0.requireActivity();
        View requireView = this.this$0.requireView();
        app.ui.ViewUtils.hideKeyboard(requireActivity, requireView);
        AccountViewModel2 viewModel = this.this$0.getViewModel();
        FragmentEditAccountBinding binding = this.this$0.viewDataBinding;
        if (binding != null) {
            // The checkbox value must be stored before validation starts, because
            // AccountSaveCallback reads the pending account data only when the token arrives.
            AccountViewModel2.updateAccount(viewModel, null, null, null, binding.marketingCheckBox.isChecked(), 7);
            this.this$0.requestSecurityValidation("Settings", new AccountSaveCallback(this.this$0));
            return Unit.INSTANCE;
        }
        // Throws when the binding was never set, before any validation is requested.
        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
        throw null;
    }
}
