/*
 * Drives the manage-devices screen from each state of the device-list request. Loading hides the
 * device container behind the loading layout. Errors go to the fragment's showError, with
 * fallbacks carrying a generic title or a network title, message and icon. Success shows the
 * container, writes the count-of-maximum subtitle, wires the RecyclerView to the fragment's
 * DeviceListAdapter, refills that adapter and decides whether the activate button appears. Loading
 * and Success need the fragment's viewDataBinding set and throw otherwise.
 */
package app.settings.device;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.device.model.DevicesList;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.databinding.FragmentManageDeviceBinding;
import br.com.jalvenex.settings.device.ManageDeviceFragment;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DevicesStateObserver extends Lambda implements Function1 {
    public final ManageDeviceFragment this$0;

    public DevicesStateObserver(ManageDeviceFragment manageDeviceFragment) {
        super(1);
        this.this$0 = manageDeviceFragment;
    }

    @Override
    public Object invoke(Object obj) {
        ResultState resultState = (ResultState) obj;
        if (resultState instanceof ResultState.Loading) {
            FragmentManageDeviceBinding binding = this.this$0.viewDataBinding;
            if (binding != null) {
                binding.devicesContainer.setVisibility(View.GONE);
                binding.loadingLayout.setVisibility(View.VISIBLE);
                // The binding's loading variable is set false here too; progress is shown only
                // through the layout visibility.
                binding.setLoading(Boolean.FALSE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        } else if (resultState instanceof ResultState.Error) {
            ManageDeviceFragment manageDeviceFragment = this.this$0;
            ErrorModel errorModel = ((ResultState.Error) resultState).error;
            if (errorModel != null) {
                manageDeviceFragment.showError(errorModel);
            } else {
                manageDeviceFragment.showError(new ErrorModel(manageDeviceFragment.getString(R.string.generic_error_title), null, () -> Unit.INSTANCE, null, null));
            }
        } else if (resultState instanceof ResultState.NetworkError) {
            ManageDeviceFragment manageDeviceFragment2 = this.this$0;
            // The network fallback here uses network_error_message and adds the network-error
            // drawable as the last argument.
            manageDeviceFragment2.showError(new ErrorModel(manageDeviceFragment2.getString(R.string.network_error_title), manageDeviceFragment2.getString(R.string.network_error_message), () -> Unit.INSTANCE, null, Integer.valueOf(R.drawable.ic_network_error)));
        } else if (resultState instanceof ResultState.Success) {
            ManageDeviceFragment manageDeviceFragment3 = this.this$0;
            // Success data is cast to DevicesList; any other payload type throws
            // ClassCastException.
            DevicesList devicesList = (DevicesList) ((ResultState.Success) resultState).data;
            FragmentManageDeviceBinding binding2 = manageDeviceFragment3.viewDataBinding;
            if (binding2 != null) {
                binding2.devicesContainer.setVisibility(View.VISIBLE);
                binding2.loadingLayout.setVisibility(View.GONE);
                binding2.setLoading(Boolean.FALSE);
                TextView textView = binding2.quantitySubtitle;
                // Arguments are the loaded count and the maximum, e.g. 2 devices with a maximum of
                // 3 give "2" and "3".
                String string = manageDeviceFragment3.getString(R.string.quantity_devices_activated, String.valueOf(devicesList.getDevices().size()), String.valueOf(devicesList.getMaxRegistered()));
                textView.setText(string);
                // Layout manager and adapter are assigned again on every success, and nested
                // scrolling is turned off for the list.
                binding2.devicesList.setLayoutManager(new LinearLayoutManager(manageDeviceFragment3.getContext()));
                binding2.devicesList.setNestedScrollingEnabled(false);
                binding2.devicesList.setAdapter(manageDeviceFragment3.getRepository());
                DeviceListAdapter adapter = manageDeviceFragment3.getRepository();
                // Set before notifyDataSetChanged so the rebound rows apply the new deletion rule.
                adapter.unregisterEnabled = devicesList.getUnregisterEnabled();
                // Clearing and refilling keeps the same list instance that the adapter reads from.
                adapter.getDevices().clear();
                adapter.getDevices().addAll(devicesList.getDevices());
                adapter.notifyDataSetChanged();
                boolean canActivate = false;
                // Activation is offered only when registering is enabled and the count is below
                // the maximum: 2 of 3 shows the button, 3 of 3 hides it.
                if (devicesList.getRegisterEnabled() && devicesList.getDevices().size() < devicesList.getMaxRegistered()) {
                    canActivate = true;
                }
                if (canActivate) {
                    MaterialButton materialButton = binding2.activateButton;
                    materialButton.setVisibility(View.VISIBLE);
                    MaterialButton materialButton2 = binding2.activateButton;
                    // A new click handler is attached on every success while the button is shown.
                    app.ui.ViewUtils.setClickListener(materialButton2, new ActivateDeviceClickHandler(manageDeviceFragment3));
                } else {
                    MaterialButton materialButton3 = binding2.activateButton;
                    materialButton3.setVisibility(View.GONE);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
