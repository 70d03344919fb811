/*
 * Language and identifier of a media track; VideoEvent reads the language for switch messages.
 */
package com.elvadex.datalayerlib.models;

public class Track {

    private String language;
    private String identifier;

    public Track(String language, String identifier) {
        this.language = language;
        this.identifier = identifier;
    }

    public String getLanguage() {
        return language;
    }
}
