/*
 * Calls the account API to check whether a device is registered, to register one, and to list or
 * read devices. Raw Retrofit responses become values or stream errors. The check and register
 * paths inspect status codes themselves. The listing and single-device reads use the shared unwrap
 * transformer instead.
 */
package br.jalvenex.android.devices.repository.net;

import android.net.Uri;
import android.support.annotation.NonNull;

import axis.android.sdk.client.base.exception.NetworkApiException;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.api.AccountApi;
import axis.android.sdk.service.model.AccountDevices;
import axis.android.sdk.service.model.Device;
import axis.android.sdk.service.model.DeviceRegistrationRequest;

import br.jalvenex.android.devices.model.DeviceRegistrationException;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Response;

import rx.Observable;

public class DeviceNetSource {
    private final AccountApi accountApi;

    public DeviceNetSource(ApiHandler apiHandler) {
        accountApi = apiHandler.createService(AccountApi.class);
    }

    /**
     * A 404 counts as a valid answer, not an error. For example, 200 gives true, 404 gives false,
     * and 500 gives an error whose message is the error body text.
     */
    public Observable<Boolean> checkDeviceRegistration(String id) {
        return accountApi.getDevice(id, null)
                .flatMap(deviceResponse -> {
                    if (!deviceResponse.isSuccessful() && deviceResponse.code() != HttpURLConnection.HTTP_NOT_FOUND) {
                        try {
                            // If reading the error body itself fails, that IOException becomes the
                            // stream error.
                            return Observable.error(new Exception(deviceResponse.errorBody()
                                    .string()));
                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                    } else {
                        return Observable.just(deviceResponse);
                    }
                })
                .map(Response::isSuccessful);
    }

    public Observable<Device> registerDevice(String id, String name, String type) {
        DeviceRegistrationRequest deviceRegistration = new DeviceRegistrationRequest()
                .name(name)
                .type(type)
                .id(id);
        // Only successful responses reach the body mapping. Any other status is turned into a
        // typed error by getRegistrationException.
        return accountApi.registerDevice(deviceRegistration, null)
                .flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Observable.just(response);
                    } else {
                        try {
                            return Observable.error(getRegistrationException(response));
                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                    }
                })
                .map(Response::body);
    }

    public Observable<AccountDevices> getDevices() {
        return accountApi.getDevices(null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }

    public Observable<Device> getDevice(String id) {
        // The id is escaped with Uri.encode, so reserved characters in it do not change the
        // request.
        return accountApi.getDevice(Uri.encode(id), null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }

    @NonNull
    private Throwable getRegistrationException(Response<Device> response) throws IOException {
        // A 400 or 409 becomes DeviceRegistrationException carrying the body text, so callers can
        // tell a rejected registration apart from other failures. Every other code becomes
        // NetworkApiException with the body, request URL, method and status code. Each branch
        // reads the error body once.
        switch (response.code()) {
            case 400:
            case 409:
                return new DeviceRegistrationException(response.errorBody().string());
            default:
                return new NetworkApiException(
                        response.errorBody().string(),
                        response.raw().request().url().toString(),
                        response.raw().request().method(),
                        String.valueOf(response.raw().code()));
        }
    }
}
