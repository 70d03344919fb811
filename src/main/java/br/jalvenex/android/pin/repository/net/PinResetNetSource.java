/*
 * Asks the support API to start a forgotten-PIN reset. The response is unwrapped so server errors
 * arrive as stream errors, and the body is dropped by converting to a Completable.
 */
package br.jalvenex.android.pin.repository.net;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.api.SupportApi;

import rx.Completable;

public class PinResetNetSource {
    private final SupportApi supportApi;

    public PinResetNetSource(ApiHandler apiHandler) {
        this.supportApi = apiHandler.createService(SupportApi.class);
    }

    public Completable requestPinReset() {
        return supportApi.forgotPin()
                .compose(AppTransformers.unWrapResponseWithErrorOnStream())
                .toCompletable();
    }
}
