// Stand-in for the Bitmovin player engine (not served): the Gson instance the engine writes its configurations with.
package com.bitmovin.player.json;

import com.google.gson.Gson;

public final class JsonConverter {
    private static final Gson GSON = new Gson();

    private JsonConverter() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
