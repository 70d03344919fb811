/*
 * Converts service device models into app models. For each device it works out when the device may
 * be deregistered: the registration date plus a configured number of days.
 */
package br.jalvenex.android.devices.model;

import axis.android.sdk.service.model.AccountDevices;
import axis.android.sdk.service.model.Device;

import br.jalvenex.android.common.utils.DateUtils;

import com.annimon.stream.Stream;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;

public final class DevicesModelMapper {
    private DevicesModelMapper() {
        //Suppress default constructor for noninstantiability
    }

    /**
     * Every device in the response is mapped with the same period, and the account's maximum
     * registered count is copied across unchanged.
     */
    public static Devices mapFrom(AccountDevices accountDevices, int deregistrationPeriod) {
        return new Devices(
                accountDevices.getMaxRegistered(),
                Stream.of(accountDevices.getDevices())
                        .map(device -> mapDeviceInformation(device, deregistrationPeriod))
                        .toList()
        );
    }

    public static DeviceInformation mapDeviceInformation(Device serviceDevice,
                                                         int deregistrationPeriod) {
        DeviceInformation deviceInformation = new DeviceInformation(serviceDevice.getId(),
                serviceDevice.getName(),
                serviceDevice.getType());
        // For example, a device registered on 1 January with a period of 30 gets a deregistration
        // date of 31 January. A period of 0 uses the registration date itself.
        DateTime deviceDeregistrationDate = serviceDevice.getRegistrationDate()
                .withFieldAdded(DurationFieldType.days(), deregistrationPeriod);
        // The device is available once that date is now or in the past. The formatted date is
        // stored as well, so the user can be shown when it becomes available.
        deviceInformation.setAvailableForDeregistration(!deviceDeregistrationDate.isAfterNow());
        deviceInformation.setDeviceDeregisterDate(
                DateUtils.formatDateDMM(deviceDeregistrationDate.toDate())
        );
        return deviceInformation;
    }
}
