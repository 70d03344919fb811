/*
 * Observes the settings account load and switches the screen between its loading, error and
 * content states. Loading hides the content, shows the loading view and clears the error flag.
 * Success binds the account banner and does the reverse. Error and NetworkError only build an
 * ErrorModel and hand it to the fragment's showError. Every binding access goes through the
 * fragment's viewDataBinding, which must already be assigned; an unset binding throws
 * UninitializedPropertyAccessException.
 */
package app.settings;

import android.view.View;

import kotlin.Unit;

import androidx.lifecycle.Observer;

import app.ui.common.UiUtils;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.databinding.FragmentSettingsBinding;
import br.com.jalvenex.settings.SettingsFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsStateObserver implements Observer {
    public final SettingsFragment fragment;

    public SettingsStateObserver(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        SettingsFragment settingsFragment = this.fragment;
        // The cast assumes the observed LiveData carries ResultState values. A null value, or a
        // state matching none of the four branches, is ignored.
        ResultState resultState = (ResultState) value;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        if (resultState instanceof ResultState.Loading) {
            FragmentSettingsBinding contentBinding = settingsFragment.viewDataBinding;
            if (contentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            // While loading the content is hidden rather
            // than covered by the loading view.
            contentBinding.contentLayout.setVisibility(View.GONE);
            FragmentSettingsBinding loadingBinding = settingsFragment.viewDataBinding;
            if (loadingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            loadingBinding.loadingView.setVisibility(View.VISIBLE);
            FragmentSettingsBinding errorBinding = settingsFragment.viewDataBinding;
            if (errorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            errorBinding.setErrorVisible(Boolean.FALSE);
        } else if (resultState instanceof ResultState.Error) {
            ErrorModel errorModel = ((ResultState.Error) resultState).error;
            // An Error that carries no ErrorModel of its own falls back to the generic error
            // title, with no message, no drawable and a callback that does nothing.
            if (errorModel == null) {
                errorModel = new ErrorModel(settingsFragment.getString(R.string.generic_error_title), null, () -> Unit.INSTANCE, null, null);
            }
            settingsFragment.showError(errorModel);
        } else if (resultState instanceof ResultState.NetworkError) {
            // Network failures always show the fixed network title, message and ic_network_error
            // drawable, whatever the state carries.
            settingsFragment.showError(new ErrorModel(settingsFragment.getString(R.string.network_error_title), settingsFragment.getString(R.string.network_error_message), () -> Unit.INSTANCE, null, Integer.valueOf(R.drawable.ic_network_error)));
        } else if (resultState instanceof ResultState.Success) {
            // The Success payload is cast to Account. The banner gets its status and alert, plus
            // an AccountStatusLambda that acts on this same account when the banner invokes it.
            final Account data = (Account) ((ResultState.Success) resultState).data;
            FragmentSettingsBinding bannerBinding = settingsFragment.viewDataBinding;
            if (bannerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            UiUtils.bindAccountBanner(bannerBinding.banner, data.getStatus(), data.getAlert(), false, new AccountStatusLambda(data, settingsFragment));
            FragmentSettingsBinding contentBinding = settingsFragment.viewDataBinding;
            if (contentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            // Content is shown only after the banner is bound. Loading is then hidden and the
            // error flag cleared, the reverse of the Loading branch.
            contentBinding.contentLayout.setVisibility(View.VISIBLE);
            FragmentSettingsBinding loadingBinding = settingsFragment.viewDataBinding;
            if (loadingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            loadingBinding.loadingView.setVisibility(View.GONE);
            FragmentSettingsBinding errorBinding = settingsFragment.viewDataBinding;
            if (errorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            errorBinding.setErrorVisible(Boolean.FALSE);
        }
    }
}
