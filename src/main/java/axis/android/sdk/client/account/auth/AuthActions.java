/*
 * Pairs an authorization service with the session manager. The service is created in the
 * constructor from the handler's current OkHttp builder.
 */
package axis.android.sdk.client.account.auth;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.service.api.AuthorizationApi;

public class AuthActions {
    private static final String TAG = AuthActions.class.getSimpleName();
    private final SessionManager sessionManager;
    private AuthorizationApi authorizationApi;
    public AuthActions(ApiHandler apiClient, SessionManager sessionManager) {
        // createService builds a new OkHttp client and Retrofit instance here, so interceptors
        // added to the handler later do not reach this service.
        this.authorizationApi = apiClient.<AuthorizationApi>createService(AuthorizationApi.class);
        this.sessionManager = sessionManager;
    }
}
