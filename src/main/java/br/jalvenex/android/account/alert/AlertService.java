/*
 * Wraps the AlertRepository's alert calls in AppTransformers.consumeError. Both the alert list and
 * alert disposal reach subscribers through that transformer rather than directly from the
 * repository.
 */
package br.jalvenex.android.account.alert;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.model.AccountAlert;

import java.util.List;

import rx.Observable;

public class AlertService {

    private final AlertRepository alertRepository;

    public AlertService(AlertRepository alertRepository) {
        this.alertRepository = alertRepository;
    }

    public Observable<List<AccountAlert>> getAlerts() {
        return alertRepository.getAlerts().compose(AppTransformers.consumeError());
    }

    public Observable<Void> disposeAlert(String alertId) {
        return alertRepository.disposeAlert(alertId).compose(AppTransformers.consumeError());
    }
}
