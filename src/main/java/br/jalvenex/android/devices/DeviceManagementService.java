/*
 * Service layer over the device repository for registering, listing, reading, renaming,
 * deregistering and activating devices. Every method but registration passes its call straight
 * through. Registration first asks whether the device id is already registered and only issues a
 * register request when it is not.
 */
package br.jalvenex.android.devices;

import br.jalvenex.android.devices.model.DeviceInformation;
import br.jalvenex.android.devices.model.Devices;
import br.jalvenex.android.devices.repository.DeviceRepository;

import rx.Observable;

public class DeviceManagementService {
    private final DeviceRepository deviceRepository;

    public DeviceManagementService(DeviceRepository deviceRepository) {
        this.deviceRepository = deviceRepository;
    }

    /**
     * Repeated calls are harmless. If the lookup reports the device as registered, a single null
     * is emitted and no second register request is sent. An error from the lookup propagates, and
     * registration is skipped.
     */
    public Observable<Void> registerDevice(DeviceInformation deviceInformation) {
        return deviceRepository
                .isDeviceRegistered(deviceInformation.getDeviceId())
                .flatMap(isDeviceAlreadyRegistered ->
                        !isDeviceAlreadyRegistered ? deviceRepository.registerDevice(deviceInformation)
                                : Observable.just(null));
    }

    public Observable<Devices> getDevices() {
        return deviceRepository.getDevices();
    }

    public Observable<DeviceInformation> getDevice(String deviceId) {
        return deviceRepository.getDevice(deviceId);
    }

    public Observable<Void> deregisterDevice(String deviceId, String pin) {
        return deviceRepository.deregisterDevice(deviceId, pin);
    }

    public Observable<Void> renameDevice(String deviceId, String newName, String pin) {
        return deviceRepository.renameDevice(deviceId, newName, pin);
    }

    public Observable<Void> activateDevice(String activationCode, String pin) {
        return deviceRepository.activateDevice(activationCode, pin);
    }

    public Observable<Boolean> isDeviceRegistered(String deviceId) {
        return deviceRepository.isDeviceRegistered(deviceId);
    }
}
