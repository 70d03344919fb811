package axis.android.sdk.client.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Base64;

import axis.android.sdk.client.account.auth.AccessTokenScope;
import axis.android.sdk.client.account.auth.AccessTokenType;
import axis.android.sdk.client.base.network.gson.DateTimeTypeAdapter;
import axis.android.sdk.client.base.network.gson.LocalDateTypeAdapter;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.system.services.log.AxisLogger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores access tokens as JSON under "access_tokens" in private preferences, mirrored in
 * accessTokenMap and keyed as "type-sub".
 */
public class SessionManager {
    private static String TAG = "SessionManager";
    private SharedPreferences session;
    private SharedPreferences.Editor sessionEditor;

    private Gson gson;
    private Map<String, AccessToken> accessTokenMap;

    @SuppressLint("CommitPrefEdits")
    public SessionManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }
        session = context.getSharedPreferences("massive_axis", Context.MODE_PRIVATE);
        sessionEditor = session.edit();
        gson = new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
                .registerTypeAdapter(LocalDate.class, new LocalDateTypeAdapter()).create();
        // Expired non-refreshable tokens are dropped while loading.
        accessTokenMap = getAccessTokens();
    }

    /**
     * Decode JWT token string payload to JSON Object
     *
     * @param token token string
     * @return JSONObject
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public static JSONObject decodeToken(String token) throws UnsupportedEncodingException, JSONException {
        // The payload is the second dot-separated part of a JWT; a value with no dot throws
        // ArrayIndexOutOfBoundsException.
        String[] split = token.split("\\.");
        byte[] decodedBytes = Base64.decode(split[1], Base64.DEFAULT);
        String decodedToken = new String(decodedBytes, "UTF-8");
        return new JSONObject(decodedToken);
    }

    /**
     * Add list of tokens to preferences
     *
     * @param tokens token AccessToken list
     */
    public synchronized void addTokens(List<AccessToken> tokens) throws UnsupportedEncodingException, JSONException {
        // All keys are computed before anything is merged, so a token that fails decoding leaves
        // both the map and the preferences unchanged.
        Map<String, AccessToken> tokenMap = new HashMap<>();
        for (AccessToken token : tokens) {
            // When two tokens share a key, the later one in the list wins.
            tokenMap.put(getTokenKey(token), token);
        }
        accessTokenMap.putAll(tokenMap);
        // The whole map is rewritten on every add, and commit writes synchronously.
        sessionEditor.putString("access_tokens", gson.toJson(accessTokenMap));
        sessionEditor.commit();
    }

    /**
     * Add token to preferences
     *
     * @param token token {@link AccessToken}
     */
    public synchronized void addToken(@NonNull AccessToken token) throws UnsupportedEncodingException, JSONException {
        accessTokenMap.put(getTokenKey(token), token);
        sessionEditor.putString("access_tokens", gson.toJson(accessTokenMap));
        sessionEditor.commit();
    }

    /**
     * Get all access tokens from Preferences
     *
     * @return map of access token
     */
    private Map<String, AccessToken> getAccessTokens() {
        String accessTokenJson = session.getString("access_tokens", "");
        // With no stored JSON the map starts empty.
        if (StringUtils.isNull(accessTokenJson)) {
            return new HashMap<>();
        }
        return getValidTokens(gson.fromJson(accessTokenJson, new TypeToken<HashMap<String, AccessToken>>() {
        }.getType()));
    }

    /**
     * Get token value from Preferences
     *
     * @param type   given AccessTokenType
     * @param scope  given AccessTokenScope
     * @return token
     */
    public AccessToken getAccessToken(String type, String scope) {
        // create a key which is type-scope && get AccessToken by key
        return accessTokenMap.get(createTokenKey(type, scope));
    }

    /**
     * Remove all tokens
     */
    public void removeAllTokens() {
        // Both the stored JSON and the in-memory map are cleared; clearing only one would leave
        // tokens in memory for this session or bring them back on the next load.
        sessionEditor.remove("access_tokens");
        sessionEditor.commit();
        accessTokenMap.clear();
    }

    /**
     * Whether account is authorized or not
     * @return true/false
     */
    public boolean isAccountAuthorized() {
        // Lookup passes the scope where storage used the sub claim, so this matches only a
        // userAccount token whose sub equals the catalog scope string.
        return getAccessToken(AccessTokenType.userAccount.toString(), AccessTokenScope.catalog.toString()) != null;
    }

    /**
     * Validate tokens with expiry date
     * @param tokens access token list to validate
     * @return valid tokens
     */
    private Map<String, AccessToken> getValidTokens(@NonNull Map<String, AccessToken> tokens) {
        // A token whose payload can't be decoded is logged and left out of the result.
        Map<String, AccessToken> validTokens = new HashMap<>();
        boolean tokenExpiredFound = false;
        for (Map.Entry<String, AccessToken> tokenEntry : tokens.entrySet()) {
            AccessToken token = tokenEntry.getValue();
            try {
                if (!isTokenExpired(token)) {
                    validTokens.put(tokenEntry.getKey(), token);
                } else {
                    tokenExpiredFound = true;
                }
            } catch (UnsupportedEncodingException | JSONException e) {
                AxisLogger.instance().e(TAG, "Token retrieval operation is broken ", e);
            }
        }
        //To prevent re-encoding (re-saving) all the tokens unless it is needed
        if (tokenExpiredFound) {
            sessionEditor.putString("access_tokens", gson.toJson(validTokens));
        }
        return validTokens;
    }

    /**
     * Check token expiry date
     *
     * @param token token {@link AccessToken}
     * @return true if expired
     */
    private boolean isTokenExpired(@NonNull AccessToken token) throws UnsupportedEncodingException, JSONException {
        // exp is in seconds and the clock in milliseconds, e.g. exp 1700000000 is compared with
        // 1700000000000; refreshable tokens never count as expired.
        int expiry = decodeToken(token.getValue()).getInt("exp");
        return !token.getRefreshable() && System.currentTimeMillis() > expiry * 1000L;
    }

    /**
     * Create token key by joining type and scope
     *
     * @param type  given AccessTokenType
     * @param scope given AccessTokenScope
     * @return key string
     */
    private String createTokenKey(String type, String scope) {
        // For example, "userAccount" and "catalog" give "userAccount-catalog".
        return type + "-" + scope;
    }

    /**
     * Get token key by type and sub from token
     *
     * @param token {@link AccessToken}
     * @return key
     */
    private String getTokenKey(@NonNull AccessToken token) throws UnsupportedEncodingException, JSONException {
        String type = token.getType().toString();
        String tokenValue = token.getValue();
        // A token without a value cannot be keyed, so it fails with IllegalStateException before
        // any decoding.
        if (StringUtils.isNull(tokenValue)) {
            throw new IllegalStateException("Token value can not be null");
        }
        return decodeTokenKey(type, tokenValue);
    }

    /**
     * Decode token value and create a token key
     *
     * @param type  token type
     * @param token given access token
     * @return a key
     */
    private String decodeTokenKey(String type, String token) throws UnsupportedEncodingException, JSONException {
        // The second part of the key comes from the payload's sub claim.
        return createTokenKey(type, decodeToken(token).getString("sub"));
    }
}
