/*
 * Asynchronous hook that takes a DRM holder and yields a holder through a Single.
 */
package br.jalvenex.play.player.lock;

import br.jalvenex.play.player.drm.JalvenexDrmHolder;

import rx.Single;

public interface ConcurrencyCallback {
    Single<JalvenexDrmHolder> callback(JalvenexDrmHolder jalvenexDrmHolder);
}
