/*
 * Maps each event label to its reported text. getEventLabel returns that text, whereas name() and
 * toString() return the constant name, so DESCONECTADO yields "DESCONECTADO" from toString but
 * "desconectado" from getEventLabel.
 */
package br.jalvenex.play.analytics.enums;

public enum AnalyticsEventLabel {
    SEARCH("busca"),
    SWITCH_PROFILE("switch profile"),
    WATCH("ver"),
    TRAILER("trailer"),
    ADD("adicionar"),
    REMOVE("remover"),
    SHOW("exibiu"),
    SUCCESS("sucesso"),
    FAIL("falha"),
    FORGOT_PASSWORD("esqueci senha"),
    CLOSE("fechar"),
    AUDIO_OPTIONS("opcoes de audio"),
    SUBTITLES_OPTIONS("opcoes de legenda"),
    DESCONECTADO("desconectado"),
    BEM_SUCEDIDO("bem sucedido"),
    ON("on"),
    OFF("off"),
    ORIGINAL("original"),
    DUBBED("dublado"),
    EXPANDIDO("expandido"),
    PERSISTENTE("persistente"),
    /**
     * NA is the only label whose text has uppercase letters and a slash.
     */
    NA("N/A");

    private final String eventLabel;

    AnalyticsEventLabel(String eventLabel) {
        this.eventLabel = eventLabel;
    }

    public String getEventLabel() {
        return eventLabel;
    }
}
