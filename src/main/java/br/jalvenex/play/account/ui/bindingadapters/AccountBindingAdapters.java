/*
 * Binds the account-details "request PIN" button so that a click runs PinFlow, and saving the
 * details is passed to it as the callback.
 */
package br.jalvenex.play.account.ui.bindingadapters;

import android.databinding.BindingAdapter;
import android.view.View;

import br.jalvenex.play.account.flows.PinFlow;
import br.jalvenex.play.account.viewmodels.AccountEditDetailsViewModel;

public final class AccountBindingAdapters {

    private AccountBindingAdapters() {
        // shouldn't be instantiated
    }

    @BindingAdapter("onRequestPinCommand")
    public static void requestPin(View view, AccountEditDetailsViewModel viewModel) {
        view.setOnClickListener(v -> {
            // The button is disabled so repeated taps cannot start a second flow; it is enabled
            // again only through the third callback given to onRequestPin.
            v.setEnabled(false);
            PinFlow.create()
                    .onRequestPin(view
                            .getContext(), viewModel::onUpdateDetailsCommand, () -> v.setEnabled(true), viewModel);
        });
    }
}
