/*
 * Sends a deregistration request for a single device on the service's application context. The
 * device id is read from the Parcelable, which must implement IBackplaneDevice.
 */
package com.briridor.virtuososdk.service;

import android.os.Bundle;
import android.os.Parcelable;

import com.briridor.virtuososdk.client.IBackplaneDevice;
import backplane.DeregisterDeviceRequest;

public class DeviceCommandTask implements Runnable
{
    public final VirtuosoService service;
    public final Parcelable device;

    public DeviceCommandTask(VirtuosoService service, Parcelable device) {
        this.service = service;
        this.device = device;
    }

    @Override
    public void run()
    {
        // With a null device, the request is built with a null id.
        String deviceId = null;
        if (device!= null) {
            deviceId = ((IBackplaneDevice)device).id();
        }
        DeregisterDeviceRequest request = new DeregisterDeviceRequest(deviceId);
        // The bundle is sent empty because the id travels inside the request object.
        Bundle data = new Bundle();
        request.performRequest(service.getApplicationContext(), data);
    }
}
