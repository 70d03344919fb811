/*
 * Pairs each audio track preference with the fixed string getValue returns.
 */
package br.jalvenex.play.chromecast;

public enum AudioPreferenceEnum {
    AUDIO_ORIGINAL("Original"),
    AUDIO_DUBBED("Dubbed");

    private final String value;

    AudioPreferenceEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
