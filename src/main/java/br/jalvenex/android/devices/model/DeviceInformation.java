package br.jalvenex.android.devices.model;

/**
 * A device registered to the account, or this device as it registers itself.
 */
public class DeviceInformation {
    private final String deviceId;
    private final String deviceName;
    private final String deviceType;
    private String deviceDeregisterDate;
    private boolean availableForDeregistration;

    public DeviceInformation(String deviceId, String deviceName, String deviceType) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * The date from which the device may be removed, as display text.
     */
    public String getDeviceDeregisterDate() {
        return deviceDeregisterDate;
    }

    public void setDeviceDeregisterDate(String deviceDeregisterDate) {
        this.deviceDeregisterDate = deviceDeregisterDate;
    }

    public boolean isAvailableForDeregistration() {
        return availableForDeregistration;
    }

    public void setAvailableForDeregistration(boolean availableForDeregistration) {
        this.availableForDeregistration = availableForDeregistration;
    }
}
