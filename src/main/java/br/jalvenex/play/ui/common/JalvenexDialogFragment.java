/*
 * Dialog base that holds an injected view model and a set of Rx subscriptions, shows string errors
 * in a message dialog, and on destroy clears the subscriptions and unloads the view model.
 */
package br.jalvenex.play.ui.common;

import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import axis.android.sdk.objects.Objects;
import axis.android.sdk.ui.viewmodels.BaseViewModel;

import br.com.quarerio.android.R;
import br.jalvenex.play.ui.dialogs.MessageDialogFragment;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class JalvenexDialogFragment<ViewModel extends BaseViewModel> extends DialogFragment {

    @Inject
    protected ViewModel viewModel;
    /**
     * Subclasses add their subscriptions here so that unload can cancel them together.
     */
    protected CompositeSubscription subscriptions;

    public JalvenexDialogFragment() {
        subscriptions = new CompositeSubscription();
    }

    protected void showError(@NonNull String message) {
        MessageDialogFragment
                .newInstance(getString(R.string.error_title), message,
                        getString(R.string.error_ok))
                .show(getFragmentManager(), "message");
    }

    public void unload() {
        if (Objects.isNotNull(subscriptions) && subscriptions.hasSubscriptions()) {
            // clear cancels the current subscriptions but keeps the composite reusable.
            subscriptions.clear();
        }

        if (Objects.isNotNull(viewModel)) {
            viewModel.unLoad();
            // Null after unload, so later unload calls skip unLoad and any code reading viewModel
            // afterwards must expect null.
            viewModel = null;
        }
    }

    @Override
    public void onDestroy() {
        unload();
        super.onDestroy();
    }
}
