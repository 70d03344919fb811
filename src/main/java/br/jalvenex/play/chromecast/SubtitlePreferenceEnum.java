/*
 * Pairs subtitle on and off preferences with the strings "true" and "false" from getValue.
 */
package br.jalvenex.play.chromecast;

public enum SubtitlePreferenceEnum {
    SUBTITLE_OPEN("true"),
    SUBTITLE_CLOSE("false");

    private final String value;

    SubtitlePreferenceEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
