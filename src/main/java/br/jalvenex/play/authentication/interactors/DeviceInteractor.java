/*
 * Reads the current device's information and hands it to the device management service.
 * isDeviceRegistered checks registration by the device id, and handleDeviceRegistration registers
 * the device. A DeviceRegistrationException from registration is replaced by a plain Exception
 * whose message is the localized maximum-devices text, so subscribers can show the message as it
 * is. Other errors pass through unchanged.
 */
package br.jalvenex.play.authentication.interactors;

import br.com.quarerio.android.R;
import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.android.devices.model.DeviceRegistrationException;
import br.jalvenex.play.devices.services.DeviceInformationService;
import br.jalvenex.play.services.TextService;

import rx.Observable;

public class DeviceInteractor {

    private final DeviceInformationService deviceInformationService;
    private final DeviceManagementService deviceManagementService;
    private final TextService textService;

    public DeviceInteractor(DeviceInformationService deviceInformationService,
                            DeviceManagementService deviceManagementService, TextService textService) {
        this.deviceInformationService = deviceInformationService;
        this.deviceManagementService = deviceManagementService;
        this.textService = textService;
    }

    public Observable<Boolean> isDeviceRegistered() {
        return deviceInformationService.getDeviceInformation().toObservable()
                .flatMap(device -> deviceManagementService.isDeviceRegistered(device.getDeviceId()));
    }

    public String getMaximumDevicesRegisteredMessage() {
        // This one string resource supplies both this getter and the message of the registration
        // error.
        return textService.getStringValue(R.string.device_management_is_not_registered);
    }

    public Observable<Void> handleDeviceRegistration() {
        return deviceInformationService.getDeviceInformation().toObservable()
                .flatMap(deviceManagementService::registerDevice)
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof DeviceRegistrationException) {
                        return Observable.error(new Exception(getMaximumDevicesRegisteredMessage()));
                    } else {
                        return Observable.error(throwable);
                    }
                });
    }
}
