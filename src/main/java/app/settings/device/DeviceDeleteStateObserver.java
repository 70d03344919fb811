/*
 * Follows the state of a device deletion on the manage-devices screen. Failures go to the
 * fragment's error dialog, with a generic or network fallback model when the state carries none.
 * Loading is ignored, so no progress is shown from here. On success it logs an analytics event
 * describing the delete click and then asks the view model to load the devices again.
 */
package app.settings.device;

import android.os.Bundle;

import app.cast.CastAnalyticsTracker;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.settings.device.ManageDeviceFragment;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeviceDeleteStateObserver extends Lambda implements Function1 {
    public final ManageDeviceFragment this$0;

    public DeviceDeleteStateObserver(ManageDeviceFragment manageDeviceFragment) {
        super(1);
        this.this$0 = manageDeviceFragment;
    }

    @Override
    public Object invoke(Object obj) {
        ResultState resultState = (ResultState) obj;
        if (resultState instanceof ResultState.Error) {
            ManageDeviceFragment manageDeviceFragment = this.this$0;
            ErrorModel errorModel = ((ResultState.Error) resultState).error;
            if (errorModel != null) {
                manageDeviceFragment.showErrorDialog(errorModel);
            } else {
                // Generic fallback: a title only, no message, and a no-op action.
                manageDeviceFragment.showErrorDialog(new ErrorModel(manageDeviceFragment.getString(R.string.generic_error_title), null, () -> Unit.INSTANCE, null, null));
            }
        } else if (resultState instanceof ResultState.NetworkError) {
            ManageDeviceFragment manageDeviceFragment2 = this.this$0;
            manageDeviceFragment2.showErrorDialog(new ErrorModel(manageDeviceFragment2.getString(R.string.network_error_title), this.this$0.getString(R.string.network_error_dialog_message), () -> Unit.INSTANCE, null, null));
        } else if (resultState instanceof ResultState.Success) {
            // The event is logged only on a Success state, not when the user first taps delete.
            CastAnalyticsTracker tracker = this.this$0.getConfig().firebase;
            Bundle bundle = new Bundle();
            // Screen class and name are read from the tracker's current fields and passed through
            // its truncate helper before being added.
            bundle.putString("screenClass", tracker.truncate(tracker.screenClass, 100));
            bundle.putString("screenName", tracker.truncate(tracker.screenName, 100));
            bundle.putString("event_category", "gerenciar dispositivos");
            bundle.putString("event_action", "clicou");
            bundle.putString("event_label", "excluir");
            bundle.putString("chromecast", tracker.castState);
            tracker.analytics.logEvent("device", bundle);
            // The list is requested again after a successful delete instead of removing the item
            // from the adapter locally.
            this.this$0.getViewModel().loadDevices();
        }
        return Unit.INSTANCE;
    }
}
