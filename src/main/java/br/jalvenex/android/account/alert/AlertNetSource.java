/*
 * Calls the account API's alert endpoints. The API proxy is created once from the ApiHandler in
 * the constructor and reused by both methods. Each method issues its request and passes the
 * response through AppTransformers.unWrapResponseWithErrorOnStream before returning it.
 */
package br.jalvenex.android.account.alert;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.api.AccountApi;
import axis.android.sdk.service.model.AccountAlert;
import axis.android.sdk.service.model.DisposeAlertRequest;

import java.util.List;

import rx.Observable;

public class AlertNetSource {

    private final AccountApi accountApi;

    public AlertNetSource(ApiHandler apiHandler) {
        this.accountApi = apiHandler.createService(AccountApi.class);
    }

    public Observable<List<AccountAlert>> getAlerts() {
        return accountApi.getAlerts(null).compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }

    public Observable<Void> disposeAlert(String alertId) {
        // The request carries only the alert id and is built fresh for each call.
        DisposeAlertRequest disposeAlertRequest = new DisposeAlertRequest().alertId(alertId);
        return accountApi.disposeAlert(disposeAlertRequest, null).compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }
}
