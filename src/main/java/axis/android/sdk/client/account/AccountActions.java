/*
 * Coordinates account sign-in and sign-out across the account API, the session token store, the
 * account model and profile actions. autoSignIn fetches the account, which getAccount stores in
 * the model, then loads the profile; any failure triggers a silent sign-out. signOut removes
 * tokens, the stored account and profile data, and notifies model observers with "sign_out" only
 * when not silent.
 */
package axis.android.sdk.client.account;

import axis.android.sdk.client.account.auth.AuthActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.RxUtils;
import axis.android.sdk.service.api.AccountApi;
import axis.android.sdk.service.model.Account;
import axis.android.sdk.service.model.ProfileDetail;

import retrofit2.Response;

import rx.Observable;

public class AccountActions {
    private static final String TAG = "AccountActions";
    private final SessionManager sessionManager;
    private AccountApi accountApi;
    protected AccountModel accountModel;

    protected AuthActions authActions;

    protected ProfileActions profileActions;

    public AccountActions(ApiHandler apiHandler,
                          SessionManager sessionManager,
                          AccountModel accountModel,
                          AuthActions authActions,
                          ProfileActions profileActions) {
        accountApi = apiHandler.createService(AccountApi.class);
        this.sessionManager = sessionManager;
        this.accountModel = accountModel;
        this.authActions = authActions;
        this.profileActions = profileActions;
    }

    public Observable<Response<ProfileDetail>> autoSignIn() {
        return getAccount()
                .flatMap(accountResponse -> profileActions.getProfile())
                .doOnError(throwable -> signOut(true));
    }

    public Observable<Response<Account>> getAccount() {
        return RxUtils.inBackground(accountApi.getAccount(null)
                .map(response -> {
                    // A response without a body, such as one with an error status, leaves the
                    // model's account unchanged and is passed on as is.
                    if (response.body() != null) {
                        accountModel.setAccount(response.body());
                    }
                    return response;
                }));
    }

    /**
     * Clear session and notify model about account sign out
     */
    public void signOut(boolean isSilent) {
        sessionManager.removeAllTokens();
        clear();
        profileActions.clear();
        if (!isSilent) {
            accountModel.notifyModelUpdates("sign_out");
        }
    }

    public void clear() {
        accountModel.setAccount(null);
    }

    public boolean isAuthorized() {
        return sessionManager.isAccountAuthorized();
    }
}
