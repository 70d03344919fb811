/*
 * Reacts to each state of the account-update request for the edit-account screen. While loading,
 * it swaps the form for the loading view. On failures it hands an error model to the fragment's
 * showError. On success it moves up one level in navigation. Loading reads the fragment's
 * viewDataBinding, so that state must arrive only while the binding is set; otherwise an
 * uninitialized-property exception is thrown.
 */
package app.settings.accountinfo;

import android.view.View;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.databinding.FragmentEditAccountBinding;
import br.com.jalvenex.settings.accountinfo.EditAccountFragment;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;

public final class AccountConfirmationObserver extends Lambda implements Function1 {
    public final EditAccountFragment this$0;

    public AccountConfirmationObserver(EditAccountFragment editAccountFragment) {
        super(1);
        this.this$0 = editAccountFragment;
    }

    @Override
    public Object invoke(Object obj) {
        ResultState resultState = (ResultState) obj;
        if (resultState instanceof ResultState.Loading) {
            FragmentEditAccountBinding binding = this.this$0.viewDataBinding;
            if (binding != null) {
                binding.accountInfoContainer.setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            }
            // Reached only when the binding was never assigned; this call throws, so the following
            // throw is never executed.
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        } else if (resultState instanceof ResultState.Error) {
            EditAccountFragment editAccountFragment = this.this$0;
            ErrorModel errorModel = ((ResultState.Error) resultState).error;
            if (errorModel != null) {
                EditAccountFragment.showError(editAccountFragment, errorModel);
                return Unit.INSTANCE;
            }
            // An Error state that carries no model of its own falls back to a generic title with
            // no message and a no-op action.
            EditAccountFragment.showError(editAccountFragment, new ErrorModel(editAccountFragment.getString(R.string.generic_error_title), null, () -> Unit.INSTANCE, null, null));
        } else if (resultState instanceof ResultState.NetworkError) {
            EditAccountFragment editAccountFragment2 = this.this$0;
            EditAccountFragment.showError(editAccountFragment2, new ErrorModel(editAccountFragment2.getString(R.string.network_error_title), this.this$0.getString(R.string.network_error_dialog_message), () -> Unit.INSTANCE, null, null));
        } else if (resultState instanceof ResultState.Success) {
            // Success closes this screen instead of refreshing it, returning the user to the
            // previous destination.
            NavHostFragment.findNavController(this.this$0).navigateUp();
        }
        return Unit.INSTANCE;
    }
}
