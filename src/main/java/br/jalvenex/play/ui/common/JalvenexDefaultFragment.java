/*
 * Generic fragment base that binds an injected view model to a data-binding layout and routes the
 * view model's errors to dialogs. On attach it injects the view model, then subscribes to its init
 * stream, its message strings and its throwables, keeping every subscription in one
 * CompositeSubscription. onCreateView inflates the subclass layout and hands the view model to the
 * binding. onDestroy tears down both the subscriptions and the view model.
 */
package br.jalvenex.play.ui.common;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import axis.android.sdk.objects.Objects;
import axis.android.sdk.rx.common.CommonSubscribers;
import axis.android.sdk.ui.viewmodels.BaseViewModel;

import br.com.quarerio.android.R;
import br.jalvenex.play.ui.dialogs.MessageDialogFragment;
import br.jalvenex.play.ui.dialogs.ZendeskErrorDialog;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public abstract class JalvenexDefaultFragment<ViewModel extends BaseViewModel, Binding extends ViewDataBinding> extends Fragment {

    @Inject
    protected ViewModel viewModel;
    /**
     * Created in the constructor so prepareModel can add to it on the first attach.
     */
    protected CompositeSubscription subscriptions;

    public JalvenexDefaultFragment() {
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        prepareModel();
    }

    protected void prepareModel() {
        // Injection must come first, because every following line dereferences viewModel, which is
        // null until then.
        inject();
        // Errors from init are dropped by this subscriber; only the message and throwable streams
        // below reach the user.
        subscriptions.add(viewModel.init().subscribe(CommonSubscribers.doNothingOnError()));
        subscriptions.add(viewModel.getMessages()
                .subscribe(this::showError));
        // Message strings open a plain error dialog, while Throwables go to the Zendesk error
        // dialog. Overload resolution on the emitted type picks which showError runs.
        subscriptions.add(viewModel.getThrowable().subscribe(this::showError));
    }

    protected void inject() {
        AndroidSupportInjection.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        Binding binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // 33 is the generated binding id of the view model variable
        binding.setVariable(33, viewModel);
        return binding.getRoot();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected void showError(@NonNull String message) {
        MessageDialogFragment
                .newInstance(getString(R.string.error_title), message,
                        getString(R.string.error_ok))
                .show(getFragmentManager(), "message");
    }

    protected void showError(Throwable throwable) {
        ZendeskErrorDialog.showErrorAndResume(throwable, getActivity());
    }

    public void unload() {
        if (Objects.isNotNull(subscriptions) && subscriptions.hasSubscriptions()) {
            // clear unsubscribes every held subscription but leaves the composite usable, unlike
            // unsubscribe.
            subscriptions.clear();
        }

        if (Objects.isNotNull(viewModel)) {
            viewModel.unLoad();
            // Nulling the field makes a second unload call skip unLoad.
            viewModel = null;
        }
    }

    @Override
    public void onDestroy() {
        unload();
        super.onDestroy();
    }
}
