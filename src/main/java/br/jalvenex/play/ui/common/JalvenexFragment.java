/*
 * Plain fragment base with an injected view model and a CompositeSubscription. It triggers no
 * injection itself, and onDestroy clears the subscriptions and unloads and drops the view model.
 */
package br.jalvenex.play.ui.common;

import android.support.v4.app.Fragment;

import axis.android.sdk.objects.Objects;
import axis.android.sdk.ui.viewmodels.BaseViewModel;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class JalvenexFragment<ViewModel extends BaseViewModel> extends Fragment {

    @Inject
    protected ViewModel viewModel;
    protected CompositeSubscription subscriptions;

    public JalvenexFragment() {
        subscriptions = new CompositeSubscription();
    }

    public void unload() {
        if (Objects.isNotNull(subscriptions) && subscriptions.hasSubscriptions()) {
            subscriptions.clear();
        }

        // viewModel stays null if injection never ran; in that case only the subscriptions are
        // cleared.
        if (Objects.isNotNull(viewModel)) {
            viewModel.unLoad();
            viewModel = null;
        }
    }

    @Override
    public void onDestroy() {
        unload();
        super.onDestroy();
    }
}
