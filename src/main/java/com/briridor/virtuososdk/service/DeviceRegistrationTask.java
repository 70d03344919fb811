/*
 * Builds and sends a device update request through DeviceRequest mode 0. The request describes
 * either the given IBackplaneDevice or, when no device is given, the current device as recorded in
 * backplane settings.
 */
package com.briridor.virtuososdk.service;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.IBackplaneDevice;
import backplane.BackplaneClient;
import backplane.DeviceRequest;

public class DeviceRegistrationTask implements Runnable
{
    public final VirtuosoService service;
    public final Parcelable device;
    public final String nickName;

    public DeviceRegistrationTask(VirtuosoService service, Parcelable device, String nickName) {
        this.service = service;
        this.device = device;
        this.nickName = nickName;
    }

    @Override
    public void run()
    {
        // device update request
        BackplaneClient request = new DeviceRequest(0);
        Bundle data = new Bundle();
        String value;
        if (device != null) {

            // The Parcelable must implement IBackplaneDevice, otherwise this cast throws
            // ClassCastException. Every descriptive field the request carries is read from it.
            IBackplaneDevice dev = ((IBackplaneDevice)device);
            data.putString("device_id", dev.id());
            data.putString("device_model", dev.getPlatform());
            data.putString("device_version", dev.getDeviceName());
            data.putString("client_version", dev.getDeviceModel());
            data.putString("protocol_version", dev.getAppVersion());
            data.putString("external_device_id", dev.getSerialNumber());
            // A non-empty nickname takes priority; a null or empty one falls back to the device
            // id. This way nick_name is always written in this branch.
            if (!TextUtils.isEmpty(nickName)) {
                value = nickName;
            } else {
                value = dev.id();
            }
            data.putString("nick_name", value);
        }
        else {
            // Without a device, only device_id and nick_name are sent. Both come from backplane
            // settings unless a non-empty nickname replaces the nick_name value.
            value = service.backplaneSettings.getDeviceId();
            data.putString("device_id", value);
            if (!TextUtils.isEmpty(nickName)) {
                value = nickName;
            } else {
                value = service.backplaneSettings.getDeviceId();
            }
            data.putString("nick_name", value);
        }
        request.performRequest(service.getApplicationContext(), data);
    }
}
