/*
 * Handles each state of a confirmation e-mail resend on the account info screen. Loading disables
 * the secondary button so it can't be pressed while the request runs. Success shows a dialog
 * saying the e-mail was sent. The two error states are turned into ErrorModels for the fragment.
 */
package app.settings.accountinfo;

import androidx.fragment.app.FragmentActivity;

import app.ui.common.UiUtils;

import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.databinding.FragmentAccountInfoBinding;
import br.com.jalvenex.settings.accountinfo.AccountInfoFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfirmationSentHandler extends Lambda<Unit> implements Function1<ResultState<? extends Unit>, Unit> {
    public final AccountInfoFragment fragment;

    public ConfirmationSentHandler(AccountInfoFragment accountInfoFragment) {
        // Arity 1: receives the ResultState of the resend.
        super(1);
        this.fragment = accountInfoFragment;
    }

    @Override
    public Unit invoke(ResultState<? extends Unit> confirmationSent) {
        Intrinsics.checkNotNullParameter(confirmationSent, "confirmationSent");
        // A state matching none of the four branches does nothing and still returns Unit.
        if (confirmationSent instanceof ResultState.Loading) {
            FragmentAccountInfoBinding binding = this.fragment.viewDataBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            // The Success branch re-enables this button; Error and NetworkError do it through
            // AccountInfoFragment.showError.
            binding.secondaryButton.setEnabled(false);
        } else if (confirmationSent instanceof ResultState.Error) {
            AccountInfoFragment accountInfoFragment = this.fragment;
            ErrorModel errorModel = ((ResultState.Error) confirmationSent).error;
            // An Error that carries no ErrorModel falls back to the generic title, with no message
            // and a callback that does nothing.
            if (errorModel == null) {
                errorModel = new ErrorModel(accountInfoFragment.getString(R.string.generic_error_title), null, () -> Unit.INSTANCE, null, null);
            }
            AccountInfoFragment.showError(accountInfoFragment, errorModel);
        } else if (confirmationSent instanceof ResultState.NetworkError) {
            AccountInfoFragment accountInfoFragment = this.fragment;
            // Unlike the settings screen, the network case here uses network_error_dialog_message
            // and passes no drawable.
            AccountInfoFragment.showError(accountInfoFragment, new ErrorModel(accountInfoFragment.getString(R.string.network_error_title), this.fragment.getString(R.string.network_error_dialog_message), () -> Unit.INSTANCE, null, null));
        } else if (confirmationSent instanceof ResultState.Success) {
            AccountInfoFragment accountInfoFragment = this.fragment;
            FragmentAccountInfoBinding binding = accountInfoFragment.viewDataBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            binding.secondaryButton.setEnabled(true);
            // The dialog carries only the sent message and an OK label from the platform's
            // android.R.string.ok; the null arguments leave its other slots unset.
            DialogCustom dialogCustom = new DialogCustom(null, accountInfoFragment.getString(R.string.message_cofirm_email_sent), null, accountInfoFragment.getString(android.R.string.ok));
            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // this branch assumes it still is.
            FragmentActivity requireActivity = accountInfoFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            UiUtils.showCustomDialog(requireActivity, dialogCustom, false, null, null);
        }
        return Unit.INSTANCE;
    }
}
