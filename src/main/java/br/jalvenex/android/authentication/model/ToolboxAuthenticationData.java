/*
 * Provider name and token pair that AuthorizationRepository caches at login and reads back when
 * building a sign-up request or reporting the current provider.
 */
package br.jalvenex.android.authentication.model;

public class ToolboxAuthenticationData {
    private String toolboxToken;
    private String provider;

    public String getToolboxToken() {
        return toolboxToken;
    }

    public void setToolboxToken(String toolboxToken) {
        this.toolboxToken = toolboxToken;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
