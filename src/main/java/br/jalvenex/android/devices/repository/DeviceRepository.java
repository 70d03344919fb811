/*
 * Coordinates two network sources and a PIN token source for device operations. Reads go through
 * the plain device source and are mapped using a deregistration period taken from app config.
 * Changes (deregister, rename, activate) first exchange the user's PIN for a token, then pass that
 * token's value to the update source. Because of this order, a failed PIN exchange ends the stream
 * with an error and the change request is never sent.
 */
package br.jalvenex.android.devices.repository;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;

import br.jalvenex.android.config.model.ConfigUtil;
import br.jalvenex.android.devices.model.DeviceInformation;
import br.jalvenex.android.devices.model.Devices;
import br.jalvenex.android.devices.model.DevicesModelMapper;
import br.jalvenex.android.devices.repository.net.DeviceNetSource;
import br.jalvenex.android.devices.repository.net.DeviceUpdateNetSource;
import br.jalvenex.android.pin.repository.net.PinTokenNetSource;

import rx.Observable;

public class DeviceRepository {
    private final DeviceNetSource deviceNetSource;
    private final DeviceUpdateNetSource deviceUpdateNetSource;
    private final PinTokenNetSource pinTokenNetSource;
    private final ConfigModel configModel;

    public DeviceRepository(DeviceNetSource deviceNetSource,
                            DeviceUpdateNetSource deviceUpdateNetSource,
                            PinTokenNetSource pinTokenNetSource,
                            ConfigModel configModel) {
        this.deviceNetSource = deviceNetSource;
        this.deviceUpdateNetSource = deviceUpdateNetSource;
        this.pinTokenNetSource = pinTokenNetSource;
        this.configModel = configModel;
    }

    /**
     * The network source emits the registered Device. It is mapped to Void to match this method's
     * return type, so callers only learn whether the call succeeded.
     */
    public Observable<Void> registerDevice(DeviceInformation deviceInformation) {
        return deviceNetSource.registerDevice(
                deviceInformation.getDeviceId(),
                deviceInformation.getDeviceName(),
                deviceInformation.getDeviceType())
                .compose(AppTransformers.mapToVoid());
    }

    public Observable<Boolean> isDeviceRegistered(String deviceId) {
        return deviceNetSource.checkDeviceRegistration(deviceId);
    }

    /**
     * The period is read inside map, so config is consulted each time a response arrives, not once
     * at construction.
     */
    public Observable<Devices> getDevices() {
        return deviceNetSource.getDevices()
                .map(accountDevices -> DevicesModelMapper.mapFrom(accountDevices, getDeregistrationPeriod()));
    }

    public Observable<DeviceInformation> getDevice(String id) {
        return deviceNetSource.getDevice(id)
                .map(serviceDevice -> DevicesModelMapper.mapDeviceInformation(serviceDevice, getDeregistrationPeriod()));
    }

    /**
     * flatMap makes the deregister request wait for the token. Only the token's value string is
     * forwarded.
     */
    public Observable<Void> deregisterDevice(String deviceId, String pin) {
        return pinTokenNetSource.getTokenPin(pin)
                .flatMap(tokenWrapper -> deviceUpdateNetSource.deregisterDevice(deviceId, tokenWrapper.getValue()));
    }

    public Observable<Void> renameDevice(String deviceId, String newName, String pin) {
        return pinTokenNetSource.getTokenPin(pin)
                .flatMap(tokenWrapper -> deviceUpdateNetSource
                        .renameDevice(deviceId, newName, tokenWrapper.getValue()));
    }

    /**
     * Activation yields a Device from the update source. It is mapped to Void here, unlike rename
     * and deregister, whose sources already emit Void.
     */
    public Observable<Void> activateDevice(String activationCode, String pin) {
        return pinTokenNetSource.getTokenPin(pin)
                .flatMap(tokenWrapper ->
                        deviceUpdateNetSource.activateCode(activationCode, tokenWrapper.getValue()))
                .compose(AppTransformers.mapToVoid());
    }

    /**
     * Reads the integer custom field "DeregistrationPeriod" from the general app config. The
     * mapper adds this many days to each registration date.
     */
    private int getDeregistrationPeriod() {
        return ConfigUtil.getCustomConfigFieldIntegerValue(
                configModel.getAppConfig().getGeneral(),
                "DeregistrationPeriod"
        );
    }
}
