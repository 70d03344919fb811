/*
 * Declares the DRM steps: fetching and parsing the SMIL into a holder, wrapping the license
 * request and reply, and building the license URL.
 */
package br.jalvenex.play.player.drm;

import br.jalvenex.play.player.lock.ConcurrencyCallback;

import rx.Single;

public interface DrmHandler {

    Single<JalvenexDrmHolder> downloadSmilAndParse(String authToken, String url, ConcurrencyCallback callback);

    JalvenexDrmHolder getDrmHolder();

    byte[] prepareMessage(byte[] bytes, String releasePid);

    byte[] prepareLicense(byte[] bytes);

    String buildDRMLicenseUrl(String streamUrl, String token, String accountId);
}
