/*
 * Passes alert reads and disposals straight through to an AlertNetSource, returning its
 * Observables unchanged. It holds no state beyond that source.
 */
package br.jalvenex.android.account.alert;

import axis.android.sdk.service.model.AccountAlert;

import java.util.List;

import rx.Observable;

public class AlertRepository {

    private final AlertNetSource alertNetSource;

    public AlertRepository(AlertNetSource alertNetSource) {
        this.alertNetSource = alertNetSource;
    }

    public Observable<List<AccountAlert>> getAlerts() {
        return alertNetSource.getAlerts();
    }

    public Observable<Void> disposeAlert(String alertId) {
        return alertNetSource.disposeAlert(alertId);
    }
}
