/*
 * Reports Chromecast connection and controller-view changes as CAST_CONNECTION interactions, each
 * with a label and a null third argument. A seek is reported as PLAYER_SEEK through the shorter
 * logInteraction overload.
 */
package br.jalvenex.play.analytics.interactors;

import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.enums.AnalyticsEventLabel;
import br.jalvenex.play.analytics.enums.AnalyticsEventName;

public class ChromecastAnalyticsInteractor {
    private final AnalyticsService analyticsService;

    public ChromecastAnalyticsInteractor(AnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    public void disconnected() {
        // toString on these labels gives the constant name, for example "DESCONECTADO", not the
        // getEventLabel text; name() in connected gives the same kind of value.
        analyticsService.logInteraction(AnalyticsEventName.CAST_CONNECTION, AnalyticsEventLabel.DESCONECTADO.toString(), null);
    }

    public void connected() {
        analyticsService.logInteraction(AnalyticsEventName.CAST_CONNECTION, AnalyticsEventLabel.BEM_SUCEDIDO.name(), null);
    }

    public void openedExpanded() {
        analyticsService.logInteraction(AnalyticsEventName.CAST_CONNECTION, AnalyticsEventLabel.EXPANDIDO.toString(), null);
    }

    public void closedExpanded() {
        analyticsService.logInteraction(AnalyticsEventName.CAST_CONNECTION, AnalyticsEventLabel.PERSISTENTE.toString(), null);
    }

    public void seek() {
        analyticsService.logInteraction(AnalyticsEventName.PLAYER_SEEK);
    }
}
