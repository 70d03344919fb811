/*
 * Turns a numeric player error code into a message read from a JSON asset that maps code strings
 * to texts. The asset is loaded on the first lookup, which is why a Context is passed in, and the
 * map is kept for later calls.
 */
package br.jalvenex.play.player.bitmovin;

import android.content.Context;

import axis.android.sdk.system.services.log.AxisLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BitmovinErrorHelperImpl implements BitmovinErrorHelper {

    private Map<String, String> errorMap;

    public BitmovinErrorHelperImpl() {
        errorMap = new HashMap<>();
    }

    /**
     * Parses the whole asset as a string-to-string map. If opening or reading fails, the error is
     * only logged and the map stays empty, so the next lookup tries to load it again.
     */
    private void init(Context context) {
        if (this.errorMap.isEmpty()) {
            Gson gson = new Gson();
            try {
                InputStream is = context.getAssets().open("player/bitmovin_error.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                HashMap<String, String> map =
                        gson.fromJson(new String(buffer, StandardCharsets.UTF_8), type);
                errorMap.putAll(map);
            } catch (IOException ex) {
                AxisLogger.instance().e(ex.getMessage());
            }
        }
    }

    /**
     * Main method for class. Receive the error code from player and convert to the message
     */
    @Override
    public String getErrorMessage(Context context, int errorCode) {
        if (this.errorMap.isEmpty()) {
            this.init(context);
        }
        return getErrorMessage(errorCode);
    }

    /**
     * @return error message
     */
    private String getErrorMessage(int errorCode) {
        // Keys are decimal text, so code 1001 looks up "1001". A code not in the map gives null.
        return this.errorMap.get(String.valueOf(errorCode));
    }
}
