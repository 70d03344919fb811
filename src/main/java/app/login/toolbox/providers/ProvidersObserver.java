/*
 * Observes the provider-list load and shows each ResultState on the operators login screen.
 * Loading shows progress. Errors show an ErrorModel, built locally when none is given. Success
 * fills the adapter and sets the screen texts. The texts depend on the view model's providerType:
 * "operadora" gets the provider-selection wording, and any other value gets the guest-login
 * wording. Each binding read goes through the same check, which throws when the view binding is
 * not set.
 */
package app.login.toolbox.providers;

import android.view.View;
import kotlin.Unit;

import androidx.lifecycle.Observer;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorDetail;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.databinding.FragmentOperatorsLoginBinding;
import br.com.jalvenex.login.auth.toolbox.providers.OperatorsLoginFragment;
import br.com.quarerio.android.R;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProvidersObserver implements Observer {
    public final OperatorsLoginFragment fragment;

    public ProvidersObserver(OperatorsLoginFragment operatorsLoginFragment) {
        this.fragment = operatorsLoginFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        OperatorsLoginFragment operatorsLoginFragment = this.fragment;
        // onChanged expects a ResultState, and any other type fails this cast.
        ResultState resultState = (ResultState) obj;
        Intrinsics.checkNotNullParameter(operatorsLoginFragment, "this$0");
        if (resultState instanceof ResultState.Loading) {
            operatorsLoginFragment.showProgress();
        } else if (resultState instanceof ResultState.Error) {
            ErrorModel error = ((ResultState.Error) resultState).error;
            // A null ErrorModel is replaced by one built from the providers-list error title and a
            // no-op callback, so showError always receives a model.
            if (error == null) {
                error = new ErrorModel(operatorsLoginFragment.getString(R.string.error_title_providers_list), null, () -> Unit.INSTANCE, null, null);
            }
            operatorsLoginFragment.showError(error);
        } else if (resultState instanceof ResultState.NetworkError) {
            // Network failures always use the network title, message, a no-op callback and the
            // network error icon, whatever the state carries.
            operatorsLoginFragment.showError(new ErrorModel(operatorsLoginFragment.getString(R.string.network_error_title), operatorsLoginFragment.getString(R.string.network_error_message), () -> Unit.INSTANCE, null, Integer.valueOf(R.drawable.ic_network_error)));
        } else if (resultState instanceof ResultState.Success) {
            // Success data is taken as a raw List. The clear-then-addAll below swaps the adapter's
            // contents in place, and an empty list leaves the adapter empty.
            List list = (List) ((ResultState.Success) resultState).data;
            ProviderAdapter adapter = operatorsLoginFragment.getAdapter();
            Objects.requireNonNull(adapter);
            // Replace the adapter's operators with the loaded list
            adapter.getProviders().clear();
            adapter.getProviders().addAll(list);
            adapter.notifyDataSetChanged();
            // areEqual accepts null, so a null providerType takes the guest-login wording branch.
            if (Intrinsics.areEqual((Object) operatorsLoginFragment.getViewModel().providerType, (Object) "operadora")) {
                FragmentOperatorsLoginBinding binding = operatorsLoginFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                }
                binding.tvTitle.setText(operatorsLoginFragment.getString(R.string.select_provider));
                FragmentOperatorsLoginBinding binding2 = operatorsLoginFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                }
                binding2.tvMessage.setText(operatorsLoginFragment.getString(R.string.message_select_provider));
                FragmentOperatorsLoginBinding binding3 = operatorsLoginFragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                }
                binding3.buttonConfirmProvider.setText(operatorsLoginFragment.getString(R.string.confirm_provider));
            } else {
                FragmentOperatorsLoginBinding binding4 = operatorsLoginFragment.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                }
                binding4.tvTitle.setText(operatorsLoginFragment.getString(R.string.select_your_way_to_login));
                FragmentOperatorsLoginBinding binding5 = operatorsLoginFragment.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                }
                binding5.tvMessage.setText(operatorsLoginFragment.getString(R.string.login_guest_message));
                FragmentOperatorsLoginBinding binding6 = operatorsLoginFragment.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                }
                binding6.buttonConfirmProvider.setText(operatorsLoginFragment.getString(R.string.confirm));
            }
            // Both branches end the same way: the provider container is shown, the loading view is
            // hidden and the binding's visible value is set to false.
            FragmentOperatorsLoginBinding binding7 = operatorsLoginFragment.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            }
            binding7.providersContainer.setVisibility(View.VISIBLE);
            FragmentOperatorsLoginBinding binding8 = operatorsLoginFragment.binding;
            if (binding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            }
            binding8.includedLoading.setVisibility(View.GONE);
            FragmentOperatorsLoginBinding binding9 = operatorsLoginFragment.binding;
            if (binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            }
            binding9.setVisible((Boolean) false);
        }
    }
}
