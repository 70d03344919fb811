/*
 * Extracts the playback-token claim from the stored catalog user-account access token and wraps it
 * in a Single.
 */
package br.jalvenex.android.video.repository;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.auth.AccessTokenType;
import axis.android.sdk.objects.Optional;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

import rx.Single;

public class MpxRepository {
    private final SessionManager sessionManager;

    public MpxRepository(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public Single<Optional<String>> getMpxToken() {
        // This runs when the method is called, not on subscription; VideoService defers the call
        // for that reason.
        String token = sessionManager.getAccessToken(AccessTokenType.userAccount.toString(),
                "Catalog").getValue();

        try {
            String mpxToken = SessionManager.decodeToken(token).getString("MpxPlaybackToken");
            return Single.just(Optional.ofNullable(mpxToken));
        } catch (JSONException | UnsupportedEncodingException e) {
            return Single.error(e);
        }
    }
}
