/*
 * Click handler whose variant picks the action on the account info screen. Variant 0 sets the view
 * model's result to Loading and asks it to resend the confirmation. Variant 1 navigates to the
 * edit-account destination and passes the bound Account under the key "account". The fragment is
 * held as an Object and cast on each call, so it must be an AccountInfoFragment.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.databinding.FragmentAccountInfoBinding;
import br.com.jalvenex.settings.accountinfo.AccountInfoFragment;
import br.com.quarerio.android.R;

import app.state.ValueHolder;
import app.settings.accountinfo.AccountViewModel2;
import app.settings.accountinfo.ResendEmailContinuation;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AccountInfoClickHandler extends Lambda
    implements Function1 {
    public final int variant;
    public final Object fragment;

    public AccountInfoClickHandler(int variant, Object fragment) {
        super(1);
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        Pair[] pairs;
        switch (this.variant) {
        case 0: {
            Intrinsics.checkNotNullParameter((View)arg, "it");
            AccountViewModel2 viewModel = ((AccountInfoFragment)this.fragment).getViewModel();
            // Loading is set before resendConfirmation is called, so observers of mutableResult
            // see the busy state before the request is made.
            viewModel.mutableResult.setValue(new ValueHolder<>(ResultState.Loading.INSTANCE));
            viewModel.resendConfirmation();
            return Unit.INSTANCE;
        }
        case 1: {
            Intrinsics.checkNotNullParameter((View)arg, "it");
            NavController controller = NavHostFragment.findNavController((AccountInfoFragment)this.fragment);
            int destination = R.id.action_settingsFragment_to_editAccountFragment;
            pairs = new Pair[1];
            FragmentAccountInfoBinding binding = ((AccountInfoFragment)this.fragment).viewDataBinding;
            // When viewDataBinding is still null, the call ends in an uninitialized-property
            // exception naming viewDataBinding, and no navigation happens.
            if (binding != null) {
                Account account = binding.getAccount();
                pairs[0] = new Pair("account", account);
                // Null NavOptions means the options declared on the action in the navigation graph
                // apply.
                controller.navigate(destination, BundleKt.bundleOf(pairs), (NavOptions)null);
                return Unit.INSTANCE;
            }

            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        default:
            // Any variant other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
