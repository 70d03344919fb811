/*
 * Lists media track kinds, each with a fixed integer code. At class load, a map is filled from
 * each code back to its constant, for example 2 to AUDIO.
 */
package co.pelberix.chromecast.enums;

import java.util.HashMap;
import java.util.Map;

public enum MediaTrackType {

    AUDIO(2), TEXT(1), UNKNOWN(0), VIDEO(3);

    private static final Map<Integer, MediaTrackType> LOOKUP = new HashMap<>();

    private int value;

    static {
        for (MediaTrackType type : MediaTrackType.values()) {
            LOOKUP.put(type.getValue(), type);
        }
    }

    MediaTrackType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
