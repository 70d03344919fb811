/*
 * Builds the playback request URL by appending a fixed set of query parameters, including the
 * caller's token and client id, to a video URL.
 */
package br.jalvenex.play.player.util;

import android.net.Uri;
import android.os.Build;

public class VideoUrlHelper {

    /**
     * Computed once at class load from the device manufacturer and model, separated by a space.
     */
    private static final String BUILD_INFO = Build.MANUFACTURER + " " + Build.MODEL;

    public static String buildVideoUri(String videoUrl, String token, String clientid) {
        Uri.Builder builder = Uri.parse(videoUrl).buildUpon();
        builder.appendQueryParameter("formats", "mpeg-dash");
        builder.appendQueryParameter("token", token);
        builder.appendQueryParameter("clientid", clientid);
        builder.appendQueryParameter("format", "SMIL");
        builder.appendQueryParameter("embedded", "true");
        builder.appendQueryParameter("tracking", "true");
        builder.appendQueryParameter("os", "Android");
        builder.appendQueryParameter("br", BUILD_INFO);
        builder.appendQueryParameter("sdk", "ADK1.8.12");
        return builder.build().toString();
    }

}
