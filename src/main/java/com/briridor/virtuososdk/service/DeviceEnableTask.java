/*
 * Sends a request to enable or disable one device through DeviceRequest mode 1. The device id is
 * taken from the IBackplaneDevice stored under "backplane_device" in the bundle. When that gives
 * nothing, the service's own device id from backplane settings is used instead.
 */
package com.briridor.virtuososdk.service;

import android.os.Bundle;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.IBackplaneDevice;
import backplane.BackplaneClient;
import backplane.DeviceRequest;

import java.util.ArrayList;

public class DeviceEnableTask implements Runnable
{
    public final VirtuosoService service;
    public final Bundle bundle;
    public final boolean enable;

    public DeviceEnableTask(VirtuosoService service, Bundle bundle, boolean enable) {
        this.service = service;
        this.bundle = bundle;
        this.enable = enable;
    }

    @Override
    public void run()
    {
        String deviceId = null;
        if (bundle != null && bundle.containsKey("backplane_device")) {
            deviceId = ((IBackplaneDevice)bundle.getParcelable("backplane_device")).id();
        }
        // The fallback covers a missing bundle, a missing key, and a device whose id() is null or
        // empty.
        if (TextUtils.isEmpty(deviceId))
        {
            deviceId = service.backplaneSettings.getDeviceId();
        }

        // device enable/disable request
        BackplaneClient request = new DeviceRequest(1);
        ArrayList<String> enabled = new ArrayList<>();
        ArrayList<String> disabled = new ArrayList<>();
        // Exactly one list receives the id and the other is sent empty. For example, enable=false
        // gives devices_enabled=[] and devices_disabled=[id].
        if (enable) {
            enabled.add(deviceId);
        } else {
            disabled.add(deviceId);
        }

        Bundle data = new Bundle();
        data.putStringArrayList("devices_enabled", enabled);
        data.putStringArrayList("devices_disabled", disabled);
        request.performRequest(service.getApplicationContext(), data);
    }
}
