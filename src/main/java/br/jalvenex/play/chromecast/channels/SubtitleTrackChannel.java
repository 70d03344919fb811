/*
 * Receives cast messages on the subtitle-change namespace through BaseChannel's relay.
 */
package br.jalvenex.play.chromecast.channels;

public class SubtitleTrackChannel extends BaseChannel {

    @Override
    public String getNamespace() {
        return "urn:x-cast:jalvenex.CHANGE_SUBTITLES";
    }
}
