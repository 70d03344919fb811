// Stand-in for the Bitmovin player 2.x engine (com.bitmovin.player, not served by any registry; the play program calls the 2.x API).
package com.bitmovin.player.ui;

import android.webkit.JavascriptInterface;

import java.lang.reflect.Method;

/**
 * Carries messages from the player's web UI to the app: each message calls the method of the same
 * name, marked @JavascriptInterface, on the app's object, with the message's data.
 */
public class CustomMessageHandler {
    private final Object javascriptInterface;

    public CustomMessageHandler(Object javascriptInterface) {
        this.javascriptInterface = javascriptInterface;
    }

    /** Returns what the app's method returned, or null when it has no such method. */
    public String sendMessage(String name, String data) {
        for (Method method : javascriptInterface.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)
                    && method.getParameterTypes().length == 1) {
                try {
                    Object result = method.invoke(javascriptInterface, data);
                    return result == null ? null : String.valueOf(result);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
