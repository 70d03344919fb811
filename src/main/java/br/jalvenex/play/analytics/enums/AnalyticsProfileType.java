/*
 * Maps each profile type to a capitalised label returned by getType.
 */
package br.jalvenex.play.analytics.enums;

public enum AnalyticsProfileType {
    MAIN("Main"),
    KIDS("Kids"),
    ADULT("Adult");

    private String type;

    AnalyticsProfileType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
