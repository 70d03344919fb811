/*
 * Base support fragment shared by screens. It owns a CompositeSubscription, which lives from
 * onCreate until onDestroy unsubscribes it. It also holds its host, cast to Navigator, between
 * onAttach and onDetach. getConfigManager reaches the application's ConfigManager through the
 * activity. initialise is an empty hook that subclasses may fill.
 */
package axis.android.sdk.client.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.config.ConfigManager;
import axis.android.sdk.client.ui.Navigator;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {

    protected CompositeSubscription subscriptions;
    protected Navigator navigator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is null before onCreate. Subclasses should therefore add subscriptions
        // only from onCreate onward.
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting the host at attach time turns a host that is not a Navigator into an
        // IllegalStateException immediately, rather than a failure on the first navigation.
        try {
            navigator = (Navigator) context;
        } catch (ClassCastException e) {
            throw new IllegalStateException("Must be attached to a Navigator context");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from holding a detached host. Navigator is
        // null outside the attach-to-detach window.
        navigator = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This ends every subscription added during the fragment's life. A CompositeSubscription
        // that has been unsubscribed also unsubscribes anything added to it afterwards.
        subscriptions.unsubscribe();
    }

    public CompositeSubscription getSubscriptions() {
        return subscriptions;
    }

    protected ConfigManager getConfigManager() {
        // Needs an attached activity whose Application is an AxisApplication. Before attach or
        // after detach, getActivity() returns null and this call throws.
        return ((AxisApplication) getActivity().getApplication()).getConfigManager();
    }

    /**
     * Empty by default. Subclasses override it to run their own setup.
     */
    protected void initialise() {

    }
}
