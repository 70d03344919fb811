/*
 * Receives cast messages on the audio-change namespace through BaseChannel's relay.
 */
package br.jalvenex.play.chromecast.channels;

public class AudioTrackChannel extends BaseChannel {

    @Override
    public String getNamespace() {
        return "urn:x-cast:jalvenex.CHANGE_AUDIO";
    }
}
