/*
 * Audio track choices, each tied to a language code: ORIGINAL to "en" and DUBBED to "pt".
 */
package br.jalvenex.play.player.track.audio;

import br.jalvenex.play.player.Option;

public enum AudioTrackOption implements Option {

    ORIGINAL("en"),
    DUBBED("pt"),
    ;

    private String languageCode;

    AudioTrackOption(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

}
