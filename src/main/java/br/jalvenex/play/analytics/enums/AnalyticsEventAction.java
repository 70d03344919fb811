/*
 * Maps each analytics event action to the lowercase text that goes with it. getEventAction returns
 * that text, while name() and toString() still return the constant name, such as CONEXAO.
 */
package br.jalvenex.play.analytics.enums;

public enum AnalyticsEventAction {
    SEARCH("busca"),
    SWITCH_PROFILE("switch profile"),
    WATCH("ver"),
    TRAILER("trailer"),
    WATCH_LATER("assistir mais tarde"),
    RATE("avaliar"),
    SHARE("compartilhar"),
    RESTRICTED_CONTENT("conteudo restrito"),
    PLAYER("player"),
    SUBTITLES("legenda"),
    CONEXAO("conexao"),
    CONTROLE("controle"),
    AUDIO("audio"),
    ERROR("erro");

    private final String eventAction;

    AnalyticsEventAction(String eventAction) {
        this.eventAction = eventAction;
    }

    public String getEventAction() {
        return eventAction;
    }
}
