/*
 * Pairs the account's maximum registered-device count with the list of mapped devices, as built by
 * the mapper from one account-devices response.
 */
package br.jalvenex.android.devices.model;

import java.util.List;

public class Devices {
    private int maxDevicesCount;
    private List<DeviceInformation> devicesList;

    /**
     * The list is stored by reference as given.
     */
    public Devices(int maxDevicesCount, List<DeviceInformation> devicesList) {
        this.maxDevicesCount = maxDevicesCount;
        this.devicesList = devicesList;
    }

    public int getMaxDevicesCount() {
        return maxDevicesCount;
    }

    public List<DeviceInformation> getDevicesList() {
        return devicesList;
    }
}
