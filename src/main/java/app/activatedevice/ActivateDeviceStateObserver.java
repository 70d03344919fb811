/*
 * Renders the activation request state onto ActivateDeviceFragment. Loading hides the form layout,
 * shows the toolbar and sets the binding's code-visible flag to false. Error and NetworkError both
 * go to the fragment's showError, with a model built from string resources when none is supplied.
 * Success shows a confirmation dialog whose callback navigates back, and it logs an analytics
 * event. After every state, including types not matched here, pending data bindings are applied at
 * once.
 */
package app.activatedevice;

import kotlin.Unit;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;
import app.ui.common.UiUtils;

import br.com.jalvenex.activatedevice.ActivateDeviceFragment;
import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.databinding.FragmentActivateDeviceBinding;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActivateDeviceStateObserver implements Observer {
    public final ActivateDeviceFragment fragment;

    public ActivateDeviceStateObserver(ActivateDeviceFragment activateDeviceFragment) {
        this.fragment = activateDeviceFragment;
    }

    @Override
    public final void onChanged(Object object) {
        ActivateDeviceFragment activateDeviceFragment = this.fragment;
        ResultState state = (ResultState) object;
        int i10 = ActivateDeviceFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(activateDeviceFragment, "this$0");
        // Each read of viewDataBinding is checked separately. A null value throws Kotlin's
        // uninitialized lateinit error before any view is touched.
        if (state instanceof ResultState.Loading) {
            FragmentActivateDeviceBinding fragmentActivateDeviceBinding = activateDeviceFragment.viewDataBinding;
            if (fragmentActivateDeviceBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            fragmentActivateDeviceBinding.rootLayout.setVisibility(View.GONE);
            FragmentActivateDeviceBinding fragmentActivateDeviceBinding2 = activateDeviceFragment.viewDataBinding;
            if (fragmentActivateDeviceBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            fragmentActivateDeviceBinding2.toolbarView.setVisibility(View.VISIBLE);
            FragmentActivateDeviceBinding fragmentActivateDeviceBinding3 = activateDeviceFragment.viewDataBinding;
            if (fragmentActivateDeviceBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
            // The code-visible flag is a binding variable, so its change reaches the layout
            // through executePendingBindings at the end of this method.
            fragmentActivateDeviceBinding3.setCodeVisible(Boolean.FALSE);
        } else if (state instanceof ResultState.Error) {
            ErrorModel errorModel = ((ResultState.Error) state).error;
            // An error without a model still gets a dialog. It is titled with the generic error
            // string, has no message, and its action does nothing.
            if (errorModel == null) {
                String genericErrorTitle = activateDeviceFragment.getString(R.string.generic_error_title);
                errorModel = new ErrorModel(genericErrorTitle, null, () -> Unit.INSTANCE, null, null);
            }
            activateDeviceFragment.showError(errorModel);
        } else if (state instanceof ResultState.NetworkError) {
            String networkErrorTitle = activateDeviceFragment.getString(R.string.network_error_title);
            String networkErrorMessage = activateDeviceFragment.getString(R.string.network_error_message);
            // The network error model carries a message and, as its last argument, the network
            // error icon, which the generic model leaves null.
            activateDeviceFragment.showError(new ErrorModel(networkErrorTitle, networkErrorMessage, () -> Unit.INSTANCE, null, Integer.valueOf(R.drawable.ic_network_error)));
        } else if (state instanceof ResultState.Success) {
            // The dialog is built from the success string and the platform's OK string.
            DialogCustom dialogCustom = new DialogCustom(null, activateDeviceFragment.getString(R.string.device_activated_with_success), activateDeviceFragment.getString(android.R.string.ok), null);
            FragmentActivity context = activateDeviceFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(context, "requireActivity()");
            // NavigateBackAction is passed as the dialog's callback, so when it fires, the screen
            // navigates up to the previous destination.
            UiUtils.showCustomDialog(context, dialogCustom, false, new NavigateBackAction(activateDeviceFragment), null);
            CastAnalyticsTracker castAnalyticsTracker = activateDeviceFragment.getAnalytics().firebase;
            String text = "gerenciar dispositivos";
            Bundle params = new Bundle();
            String screenClass = castAnalyticsTracker.screenClass;
            // Screen class and screen name go through truncate with a limit of 100, since Firebase
            // Analytics caps parameter values at 100 characters.
            params.putString("screenClass", castAnalyticsTracker.truncate(screenClass, 100));
            String screenName = castAnalyticsTracker.screenName;
            params.putString("screenName", castAnalyticsTracker.truncate(screenName, 100));
            params.putString("event_category", text);
            params.putString("event_action", "clicou");
            params.putString("event_label", "ativar dispositivo");
            params.putString("chromecast", castAnalyticsTracker.castState);
            // The event named "device" carries the category, action and label strings set above,
            // together with the tracker's current cast state.
            castAnalyticsTracker.analytics.logEvent("device", params);
        }
        ViewDataBinding viewDataBinding = activateDeviceFragment.viewDataBinding;
        if (viewDataBinding != null) {
            // executePendingBindings applies the binding changes made above immediately instead of
            // waiting for the next frame.
            viewDataBinding.executePendingBindings();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
    }
}
