/*
 * Handles error messages from the cast receiver: each is parsed as a CastError JSON object, and
 * only its message text is emitted to subscribers.
 */
package br.jalvenex.play.chromecast.channels;

import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.android.common.utils.JsonUtils;
import br.jalvenex.play.chromecast.channels.models.CastError;

import com.google.android.gms.cast.CastDevice;

import java.nio.charset.Charset;

public class ErrorChannel extends BaseChannel {

    public ErrorChannel() {
        super();
    }

    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        AxisLogger.instance().d("onMessageReceived: " + message);
        CastError castError = JsonUtils.deserializeFromJson(message, CastError.class);
        // Re-encodes the text as ISO-8859-1 bytes and decodes those as UTF-8, repairing characters
        // that were mis-read as Latin-1.
        String decodedErrorMessage = new String(castError.getMessage().getBytes(Charset.forName("ISO-8859-1")), Charset.forName("UTF-8"));
        onMessageReceived.onNext(decodedErrorMessage);
    }

    @Override
    public String getNamespace() {
        return "urn:x-cast:jalvenex.ERROR";
    }
}
