/*
 * Checks whether a channel string is exactly "globo", treating null or empty input as false.
 */
package br.jalvenex.play.utils;

import android.text.TextUtils;

public final class GloboAccountUtils {

    private GloboAccountUtils() {
    }

    public static boolean isGloboUser(String channel) {
        return !TextUtils.isEmpty(channel) && channel.equals("globo");
    }

}
