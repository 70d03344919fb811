/*
 * Renders the rename request's ResultState on the rename screen. Loading swaps the form for a
 * loading view. Error and NetworkError show an error built from the state or from string
 * resources. Success logs an analytics event and navigates up to leave the screen. Any other state
 * passes through with no effect.
 */
package app.settings.device;

import android.os.Bundle;
import android.view.View;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.settings.device.RenameDeviceFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;


public final class RenameDeviceStateObserver extends Lambda implements Function1 {
    public final RenameDeviceFragment fragment;

    public RenameDeviceStateObserver(RenameDeviceFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        ResultState resultState = (ResultState) obj;
        Intrinsics.checkNotNullParameter(resultState, "viewState");
        if (resultState instanceof ResultState.Loading) {
            RenameDeviceFragment renameDeviceFragment = this.fragment;
            // The form leaves the layout while the
            // loading view shows.
            renameDeviceFragment.viewDataBinding.containerLayout.setVisibility(View.GONE);
            renameDeviceFragment.viewDataBinding.loadingView.setVisibility(View.VISIBLE);
        } else if (resultState instanceof ResultState.Error) {
            RenameDeviceFragment renameDeviceFragment2 = this.fragment;
            ErrorModel errorModel = ((ResultState.Error) resultState).error;
            // An error state that carries no model gets one with the generic error title, no
            // message and an action that does nothing.
            if (errorModel == null) {
                errorModel = new ErrorModel(renameDeviceFragment2.getString(br.com.quarerio.android.R.string.generic_error_title), null, () -> Unit.INSTANCE, null, null);
            }
            renameDeviceFragment2.showError(errorModel);
        } else if (resultState instanceof ResultState.NetworkError) {
            RenameDeviceFragment renameDeviceFragment3 = this.fragment;
            // Network failures always use the fixed network title and message from resources and
            // never read data from the state.
            renameDeviceFragment3.showError(new ErrorModel(renameDeviceFragment3.getString(br.com.quarerio.android.R.string.network_error_title), this.fragment.getString(br.com.quarerio.android.R.string.network_error_dialog_message), () -> Unit.INSTANCE, null, null));
        } else if (resultState instanceof ResultState.Success) {
            RenameDeviceFragment renameDeviceFragment4 = this.fragment;
            // The tracker supplies the screen class, screen name and cast state for the event
            // bundle.
            CastAnalyticsTracker castAnalyticsTracker = renameDeviceFragment4.getConfig().firebase;
            Bundle createBundle = new Bundle();
            // Both screen fields go through truncate with a limit of 100 before they are stored in
            // the bundle.
            createBundle.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
            createBundle.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
            // The category, action and label are fixed literals, so every successful rename logs
            // the same event under the name device.
            createBundle.putString("event_category", "gerenciar dispositivos");
            createBundle.putString("event_action", "clicou");
            createBundle.putString("event_label", "renomear");
            createBundle.putString("chromecast", castAnalyticsTracker.castState);
            castAnalyticsTracker.analytics.logEvent("device", createBundle);
            // Navigation happens only after the event is logged, and it returns to the previous
            // destination.
            NavHostFragment.findNavController(renameDeviceFragment4).navigateUp();
        }
        return Unit.INSTANCE;
    }
}
