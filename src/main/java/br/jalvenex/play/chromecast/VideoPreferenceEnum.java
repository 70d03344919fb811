/*
 * Names the two playback preference kinds, each with the lowercase key getValue returns.
 */
package br.jalvenex.play.chromecast;

public enum VideoPreferenceEnum {
    AUDIO("audio"),
    SUBTITLE("subtitle");

    private final String value;

    VideoPreferenceEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
