/*
 * Maps each user segment to a capitalised, human-readable label returned by getType.
 */
package br.jalvenex.play.analytics.enums;

public enum AnalyticsUserSegmentLabel {
    FREE_USER("Free user"),
    TRIAL("Trial"),
    SUBSCRIBER("Subscriber");

    private String type;

    AnalyticsUserSegmentLabel(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
