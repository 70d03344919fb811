/*
 * Contract for keeping a concurrency lock: setUp supplies the DRM holder, then
 * registerEventHandler ties lock upkeep to a playback event stream.
 */
package br.jalvenex.play.player.lock;

import br.jalvenex.play.player.drm.JalvenexDrmHolder;
import br.jalvenex.play.player.event.PlaybackEvent;

import rx.Observable;

public interface ConcurrencyLockHandler {
    void setUp(JalvenexDrmHolder jalvenexDrmHolder);

    void registerEventHandler(Observable<PlaybackEvent> playerEventObservable);
}
