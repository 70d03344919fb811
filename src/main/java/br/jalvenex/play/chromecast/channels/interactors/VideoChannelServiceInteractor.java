/*
 * Forwards the user's audio and subtitle selections, unchanged, to two separate channel services,
 * so each goes out on its own channel.
 */
package br.jalvenex.play.chromecast.channels.interactors;

import br.jalvenex.play.chromecast.channels.services.ChannelService;

public class VideoChannelServiceInteractor {
    private final ChannelService subtitleChannelService;
    private final ChannelService audioChannelService;

    // region Constructors
    public VideoChannelServiceInteractor(ChannelService audioChannelService,
                                         ChannelService subtitleChannelService) {
        // Audio comes first in the parameter list and subtitle second; swapping the arguments
        // would send each selection on the other channel.
        this.audioChannelService = audioChannelService;
        this.subtitleChannelService = subtitleChannelService;
    }
    // endregion

    // region Public Methods
    public void sendSubtitleMessage(String selected) {
        subtitleChannelService.sendMessage(selected);
    }

    public void sendAudioMessage(String selected) {
        audioChannelService.sendMessage(selected);
    }
    // endregion
}
