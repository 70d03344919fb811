/*
 * Sends PIN-authorised device changes: deregistering, renaming, and activating by code. Each
 * method sets the token on the single shared handler and only then creates a service from it. The
 * token must therefore be set before createService is called.
 */
package br.jalvenex.android.devices.repository.net;

import android.net.Uri;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.api.AccountApi;
import axis.android.sdk.service.api.AuthorizationApi;
import axis.android.sdk.service.model.ActivateDeviceRequest;
import axis.android.sdk.service.model.Device;

import br.jalvenex.android.common.repositories.net.CustomTokenApiHandler;

import rx.Observable;

public class DeviceUpdateNetSource {
    private final CustomTokenApiHandler customTokenApiHandler;

    public DeviceUpdateNetSource(CustomTokenApiHandler customTokenApiHandler) {
        this.customTokenApiHandler = customTokenApiHandler;
    }

    public Observable<Void> deregisterDevice(String id, String token) {
        customTokenApiHandler.setToken(token);
        // The device id is URI-encoded before the request.
        return customTokenApiHandler.createService(AccountApi.class)
                .deregisterDevice(Uri.encode(id), null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }

    public Observable<Void> renameDevice(String id, String newName, String token) {
        customTokenApiHandler.setToken(token);
        // ignoreElements drops any emitted value, so subscribers see only completion or an error.
        return customTokenApiHandler.createService(AccountApi.class)
                .renameDevice(Uri.encode(id), newName, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream())
                .ignoreElements();
    }

    public Observable<Device> activateCode(String activationCode, String token) {
        customTokenApiHandler.setToken(token);
        // The activation code is wrapped in a request body, and the unwrapped response gives the
        // activated Device.
        return customTokenApiHandler.createService(AuthorizationApi.class)
                .activateDevice(new ActivateDeviceRequest().activationCode(activationCode))
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }
}
