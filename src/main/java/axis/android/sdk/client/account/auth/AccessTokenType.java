/*
 * Defines the two kinds of access token. Their text values, UserAccount and UserProfile, are what
 * AuthInterceptor passes to the session manager, through toString, when it looks up a token.
 */
package axis.android.sdk.client.account.auth;

import java.util.HashMap;
import java.util.Map;

public enum AccessTokenType {

    userAccount("UserAccount"),
    userProfile("UserProfile");

    private String value;

    AccessTokenType(String value) {
        this.value = value;
    }

    /**
     * Maps each text value to its constant. The static block fills it once, at class
     * initialization, and the values are distinct, so no entry is overwritten.
     */
    private static final Map<String, AccessTokenType> lookup = new HashMap<>();
    static {
        for (AccessTokenType type : AccessTokenType.values()) {
            lookup.put(type.getTemplateValue(), type);
        }
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    public String getTemplateValue() {
        return value;
    }
}
