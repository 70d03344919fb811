/*
 * Defines the scopes an access token can be requested for. Each constant carries a capitalized
 * text value, and both toString and getTemplateValue return that value.
 */
package axis.android.sdk.client.account.auth;

import java.util.HashMap;
import java.util.Map;

public enum AccessTokenScope {
    catalog("Catalog"),
    commerce("Commerce"),
    settings("Settings");

    private String value;
    AccessTokenScope(String value) {
        this.value = value;
    }

    /**
     * Maps each scope's text value back to its constant, for example "Commerce" to commerce. It is
     * filled once, when the enum class initializes, after all constants exist.
     */
    private static final Map<String, AccessTokenScope> lookup = new HashMap<>();
    static {
        for (AccessTokenScope scope : AccessTokenScope.values()) {
            lookup.put(scope.getTemplateValue(), scope);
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
