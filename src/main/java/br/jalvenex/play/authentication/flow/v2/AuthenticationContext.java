/*
 * Holds the mutable authentication state passed through the flow: the current AuthenticationState,
 * the chosen provider, a toolbox token, and the signed-in Account and ProfileDetail. No checks are
 * applied, and each setter stores its argument as given, null included.
 */
package br.jalvenex.play.authentication.flow.v2;

import axis.android.sdk.authentication.AxisAuthenticationContext;
import axis.android.sdk.service.model.Account;
import axis.android.sdk.service.model.ProfileDetail;

public class AuthenticationContext implements AxisAuthenticationContext<AuthenticationState> {
    /**
     * Stays null on a context built with the plain constructor until setCurrentState runs; only
     * notSet fills it at creation.
     */
    private AuthenticationState currentState;
    private String currentProvider;
    private String toolboxToken;
    private Account account;
    private ProfileDetail profileDetail;

    /**
     * Builds a disconnected starting context with state NOT_CONNECTED and provider and token null.
     * Account and profileDetail are not set here and keep Java's default of null, so every field
     * except the state is empty.
     */
    public static AuthenticationContext notSet() {
        AuthenticationContext context = new AuthenticationContext();
        context.setCurrentState(AuthenticationState.NOT_CONNECTED);
        context.setCurrentProvider(null);
        context.setToolboxToken(null);
        return context;
    }

    @Override
    public AuthenticationState getCurrentState() {
        return currentState;
    }

    @Override
    public void setCurrentState(AuthenticationState currentState) {
        this.currentState = currentState;
    }

    public String getCurrentProvider() {
        return currentProvider;
    }

    public void setCurrentProvider(String currentProvider) {
        this.currentProvider = currentProvider;
    }

    public String getToolboxToken() {
        return toolboxToken;
    }

    public void setToolboxToken(String toolboxToken) {
        this.toolboxToken = toolboxToken;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public ProfileDetail getProfileDetail() {
        return profileDetail;
    }

    public void setProfileDetail(ProfileDetail profileDetail) {
        this.profileDetail = profileDetail;
    }
}
