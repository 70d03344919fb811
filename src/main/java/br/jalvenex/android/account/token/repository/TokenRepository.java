/*
 * Reads one named claim from the user-account access token stored under "Catalog", by decoding
 * that token through SessionManager and returning the requested string field.
 */
package br.jalvenex.android.account.token.repository;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.auth.AccessTokenType;
import axis.android.sdk.system.services.log.AxisLogger;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class TokenRepository {

    private final SessionManager sessionManager;

    public TokenRepository(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * Returns null when decoding fails or the claim cannot be read as a string, and logs the error
     * message instead of throwing it.
     */
    public String getValue(String key){
        String token = sessionManager.getAccessToken(AccessTokenType.userAccount.toString(), "Catalog").getValue();
        try {
            return SessionManager.decodeToken(token).getString(key);
        } catch (JSONException | UnsupportedEncodingException e) {
            AxisLogger.instance().e(e.getMessage());
        }
        return null;
    }
}
