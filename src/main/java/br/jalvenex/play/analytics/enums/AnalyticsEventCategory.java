/*
 * Pairs each analytics event category with its reported text, read through getEventCategory.
 * toString returns the constant name, so TOP_BAR gives "TOP_BAR" rather than "barra superior".
 */
package br.jalvenex.play.analytics.enums;

public enum  AnalyticsEventCategory {
    TOP_BAR("barra superior"),
    SEARCH("busca"),
    MENU("menu logado"),
    MOVIES("engajamento filmes"),
    LIGHTBOX("lightbox"),
    CHROMECAST("chromecast"),
    CONTROLE("controle"),
    VIDEO("interacoes com video");

    private final String eventCategory;

    AnalyticsEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public String getEventCategory() {
        return eventCategory;
    }
}
