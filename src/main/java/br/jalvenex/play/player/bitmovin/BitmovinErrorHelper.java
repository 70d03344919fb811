/*
 * Declares the lookup that turns a player error code into message text.
 */
package br.jalvenex.play.player.bitmovin;

import android.content.Context;

public interface BitmovinErrorHelper {

    String getErrorMessage(Context context, int errorCode);
}
