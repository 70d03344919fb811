/*
 * Immutable value holder for a rendition entry; the constructor copies each of its ten arguments
 * into the public final field of the same name, with no parsing or checks.
 */
package app.hls.playlist.attributes;

import app.hls.playlist.InitSegment;

/**
 * The attributes of an #EXT-X-MEDIA line: one alternative rendition (audio, subtitles or closed
 * captions) of a master playlist.
 */
public class MediaAttributes implements InitSegment {
    public final String type;
    public final String groupId;
    public final String name;
    /**
     * autoselect and isDefault are kept as raw strings, not booleans, so any text passes through
     * and readers must compare the text themselves.
     */
    public final String autoselect;
    public final String isDefault;
    public final String language;
    public final String associatedLanguage;
    public final String instreamId;
    public final String uri;
    public final String line;

    /**
     * All ten parameters are String, so two swapped arguments still compile; keep call sites in
     * this exact order.
     */
    public MediaAttributes(String type, String groupId, String name, String autoselect, String isDefault, String language,
                           String associatedLanguage, String instreamId, String uri, String line) {
        this.type = type;
        this.groupId = groupId;
        this.name = name;
        this.autoselect = autoselect;
        this.isDefault = isDefault;
        this.language = language;
        this.associatedLanguage = associatedLanguage;
        this.instreamId = instreamId;
        this.uri = uri;
        this.line = line;
    }
}
