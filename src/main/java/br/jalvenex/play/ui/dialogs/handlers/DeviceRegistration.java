/*
 * Contract for checking whether device registration is needed and requesting a video once
 * registered.
 */
package br.jalvenex.play.ui.dialogs.handlers;

import rx.Observable;

public interface DeviceRegistration {
    Observable<Boolean> onDeviceRegistrationNeeded();

    void requestVideoAfterRegisteringDevice(String videoId, String profileId);
}
