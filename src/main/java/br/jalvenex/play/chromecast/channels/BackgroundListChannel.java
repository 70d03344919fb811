/*
 * Receives cast messages on the background-list namespace through BaseChannel's relay.
 */
package br.jalvenex.play.chromecast.channels;

public class BackgroundListChannel extends BaseChannel {

    @Override
    public String getNamespace() {
        return "urn:x-cast:jalvenex.BACKGROUND_LIST";
    }
}
