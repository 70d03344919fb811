/*
 * Maps each screen view to its value: LANCAMENTOS gives a path, SPECIALS a plain word.
 */
package br.jalvenex.play.analytics.enums;

public enum AnalyticsScreenView {
    LANCAMENTOS("/lancamentos"),
    SPECIALS("Especiais");

    private String type;

    AnalyticsScreenView(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
