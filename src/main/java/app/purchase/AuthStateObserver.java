/*
 * Handles each ResultState from the login request for InAppFragment. Loading only calls
 * showContent. An error logs the session out and opens the authentication error screen with a
 * message chosen from the account status. A network error logs out and shows an in-place error.
 * Success stores the auth response and posts a login state, and a "created" status is treated as a
 * first access. States of any other type are ignored, and every path returns Unit.
 */
package app.purchase;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.session2.LoginController;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.login.model.AuthResponse;
import br.com.jalvenex.data.login.model.LoginState;
import br.com.jalvenex.data.model.AccountStatus;
import br.com.jalvenex.data.model.ErrorDetail;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.session.SessionState;
import br.com.jalvenex.purchase.InAppFragment;
import br.com.quarerio.android.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.core.os.BundleKt;

public final class AuthStateObserver extends Lambda<Unit> implements Function1<ResultState, Unit> {

    /**
     * Every branch acts through this fragment's services, view models and navigation.
     */
    public final InAppFragment fragment;

    @Override
    public Unit invoke(ResultState viewState) {
        if (viewState instanceof ResultState.Loading) {
            fragment.showContent();
        } else if (viewState instanceof ResultState.Error) {
            ErrorModel errorModel = ((ResultState.Error) viewState).error;
            // Either link of the error chain may be null; a null detail gives a null account
            // status and therefore the dependency message below.
            final ErrorDetail errorDetails = errorModel == null ? null : errorModel.getErrorDetails();
            // Every error marks the session LOGOUT before navigating, whatever the account status
            // turns out to be.
            fragment.getSessionService().updateSession(SessionState.LOGOUT);
            final AccountStatus accountStatus = errorDetails == null ? null : errorDetails.getAccountStatus();
            // Only INAPP_ERROR selects the in-app message; any other status, null included, falls
            // back to the dependency message.
            final String message = accountStatus == AccountStatus.INAPP_ERROR ?
                    fragment.getString(R.string.account_inapp_error_message) : fragment.getString(R.string.account_dependency_error_message);
            NavController findNavController = NavHostFragment.findNavController(fragment);
            // The error screen receives three arguments, keyed accountStatus (possibly null),
            // title and message.
            findNavController.navigate(R.id.action_nav_to_errorAuthenticationFragment, BundleKt.bundleOf(new Pair[]{new Pair<>("accountStatus", accountStatus), new Pair<>("title", fragment.getString(R.string.something_went_wrong_with_access)), new Pair<>("message", message)}), null);
        } else if (viewState instanceof ResultState.NetworkError) {
            InAppFragment.logout(fragment);
            fragment.showError(new ErrorModel(
                    fragment.getString(R.string.network_error_title),
                    fragment.getString(R.string.network_error_message),

                    () -> Unit.INSTANCE, null, Integer.valueOf(R.drawable.ic_network_error)));
        } else if (viewState instanceof ResultState.Success) {
            // The cast assumes a Success carries an AuthResponse; any other payload throws
            // ClassCastException here.
            final AuthResponse data = (AuthResponse) ((ResultState.Success) viewState).data;
            // The tracking session is cleared on both success paths before the new response is
            // saved.
            fragment.getTrackProvider().clearSession();
            // A "created" status saves the response with a null session state and posts
            // FIRST_ACCESS_GLOBO, skipping the analytics and billing calls of the other path.
            if (Intrinsics.areEqual(data.getStatus(), "created")) {
                fragment.getSessionService().saveAuthResponse(data, null);
                fragment.getLoginViewModel().postLoginState(LoginState.FIRST_ACCESS_GLOBO);
            } else {
                // Any other status, null included, counts as a normal login: saved with LOGIN,
                // LOGIN posted, partner and success logged, and the billing user name set from the
                // view model's providerType.
                fragment.getSessionService().saveAuthResponse(data, SessionState.LOGIN);
                fragment.getLoginViewModel().postLoginState(LoginState.LOGIN);
                fragment.getAnalyticsService().setPartner("globo");
                fragment.getAnalyticsService().logLoginSuccess();
                fragment.getBillingService().setUserName(fragment.getLoginViewModel().providerType);
            }
        }
        return Unit.INSTANCE;
    }

    public AuthStateObserver(InAppFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
