/*
 * Turns each result state of the Globo ID sign-in into work on the held GloboIdAuthFragment: show
 * a loading overlay, route an error, or save a session and post a login state. invoke is the only
 * entry point. It branches on the ResultState subtype, and for an Error it branches again on the
 * account status in the error details, which caseOf turns into a case number. Results reach the
 * rest of the login flow through the fragment's login view model, session manager, error-view
 * tracker, auth config and nav controller. Whether the nav call or the posted login state comes
 * first differs from branch to branch.
 */
package app.login.globoid;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.account2.AccountLocalStore;
import app.analytics.EventTracker;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.login.model.AuthResponse;
import br.com.jalvenex.data.login.model.LoginState;
import br.com.jalvenex.data.model.AccountStatus;
import br.com.jalvenex.data.model.ErrorDetail;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.session.SessionState;
import br.com.jalvenex.databinding.FragmentGloboidAuthBinding;
import br.com.jalvenex.login.auth.globoid.GloboIdAuthFragment;
import br.com.quarerio.android.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import timber.log.Timber;

/**
 * Acts as a one-argument Kotlin function. The arity 1 given to Lambda matches invoke(Object), and
 * the fragment is its only state.
 */
public final class GloboIdAuthStateHandler extends Lambda implements Function1 {
    /**
     * Set once in the constructor. Every branch reads its views, strings, managers and nav
     * controller from this fragment.
     */
    public final GloboIdAuthFragment fragment;

    public GloboIdAuthStateHandler(GloboIdAuthFragment globoIdAuthFragment) {
        super(1);
        this.fragment = globoIdAuthFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a ResultState fails this cast with ClassCastException. A null
        // one passes the cast and is then rejected by the null check on the next line.
        ResultState authState = (ResultState) obj;
        Intrinsics.checkNotNullParameter(authState, "authState");
        boolean isLoading = authState instanceof ResultState.Loading;
        View view2 = null;
        // Loading only shows the overlay. When the binding or its loading view is null, the state
        // is ignored without error.
        if (isLoading) {
            FragmentGloboidAuthBinding fragmentGloboidAuthBinding = this.fragment.binding;
            if (!(fragmentGloboidAuthBinding == null || (view2 = fragmentGloboidAuthBinding.includedLoading) == null)) {
                view2.setVisibility(View.VISIBLE);
            }
        } else if (authState instanceof ResultState.Error) {
            GloboIdAuthFragment globoIdAuthFragment = this.fragment;
            ResultState.Error it = (ResultState.Error) authState;
            Objects.requireNonNull(globoIdAuthFragment);
            ErrorModel loggedError = it.error;
            // The warning is tagged with the fragment class's simple name. It wraps the
            // ErrorModel's message, or null when there is no ErrorModel, with the original
            // exception as the cause.
            Timber.tag(Reflection.getOrCreateKotlinClass(GloboIdAuthFragment.class).getSimpleName()).w(new Error(loggedError == null ? null : loggedError.getMessage(), it.exception));
            ErrorModel error = it.error;
            AccountStatus accountStatus = null;
            ErrorDetail errorDetails;
            // The status comes from error.errorDetails.accountStatus. A missing ErrorModel or
            // missing details leaves it null.
            if (!(error == null || (errorDetails = error.getErrorDetails()) == null)) {
                accountStatus = errorDetails.getAccountStatus();
            }
            // A null status maps to -1 and so reaches default, as does any status caseOf does not
            // list. For example, NOT_SUBSCRIBED gives 2 and takes the not-subscribed branch.
            switch (accountStatus == null ? -1 : caseOf(accountStatus)) {
                // Cases 1 and 2 leave through the nav controller, then record the outcome in the
                // login view model, whose host opens the error screen or the purchase (as
                // FIRST_ACCESS_GLOBO below). Posted first, the error screen would be popped again.
                case 1:
                    // Analytics records the cancelled-subscription title here, not the server's
                    // message.
                    EventTracker errorView = globoIdAuthFragment.getErrorView();
                    String string = globoIdAuthFragment.getString(R.string.subscribe_cancelled_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.subscribe_cancelled_title)");
                    errorView.logLoginError(string);
                    Timber.d(it.exception, "Account cancelled", new Object[0]);
                    Intrinsics.checkNotNullParameter(globoIdAuthFragment, "$this$findNavController");
                    NavController navController = NavHostFragment.findNavController(globoIdAuthFragment);
                    Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
                    navController.navigateUp();
                    globoIdAuthFragment.getLoginViewModel().postLoginState(LoginState.CANCELLED);
                    break;
                case 2:
                    EventTracker errorView2 = globoIdAuthFragment.getErrorView();
                    ErrorModel error2 = it.error;
                    String errorMessage;
                    // A missing ErrorModel or message is logged to analytics as an empty string
                    // rather than being skipped.
                    if (error2 == null || (errorMessage = error2.getMessage()) == null) {
                        errorMessage = "";
                    }
                    errorView2.logLoginError(errorMessage);
                    Timber.d("User not subscribed", new Object[0]);
                    Intrinsics.checkNotNullParameter(globoIdAuthFragment, "$this$findNavController");
                    NavController navController2 = NavHostFragment.findNavController(globoIdAuthFragment);
                    Intrinsics.checkNotNullExpressionValue(navController2, "NavHostFragment.findNavController(this)");
                    navController2.navigateUp();
                    globoIdAuthFragment.getLoginViewModel().postLoginState(LoginState.NOT_SUBSCRIBED);
                    break;
                case 3:
                    // In-app errors open the error screen with the shared access-problem title,
                    // the in-app message (also logged at error level) and the fixed INAPP_ERROR
                    // status.
                    String string2 = globoIdAuthFragment.getString(R.string.account_inapp_error_message);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.account_inapp_error_message)");
                    Timber.tag("GloboID").e(string2);
                    String string3 = globoIdAuthFragment.getString(R.string.something_went_wrong_with_access);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.something_went_wrong_with_access)");
                    globoIdAuthFragment.navigateToError(string3, string2, AccountStatus.INAPP_ERROR);
                    break;
                case 4:
                case 5:
                case 6:
                    // The three dependency failures share one message but pass their own status
                    // through unchanged, so the error screen still gets the exact status.
                    String string4 = globoIdAuthFragment.getString(R.string.account_dependency_error_message);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.account_dependency_error_message)");
                    Timber.tag("GloboID").e(string4);
                    String string5 = globoIdAuthFragment.getString(R.string.something_went_wrong_with_access);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.something_went_wrong_with_access)");
                    globoIdAuthFragment.navigateToError(string5, string4, accountStatus);
                    break;
                // Every other error, a null status included, posts AUTH_FAILED first, then logs
                // analytics and opens the error screen with no status.
                default:
                    globoIdAuthFragment.getLoginViewModel().postLoginState(LoginState.AUTH_FAILED);
                    EventTracker errorView3 = globoIdAuthFragment.getErrorView();
                    String string6 = globoIdAuthFragment.getString(R.string.authentication_service_error_title);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.authentication_service_error_title)");
                    errorView3.logLoginError(string6);
                    Timber.d(it.exception, "Failed to auth on BFF", new Object[0]);
                    String string7 = globoIdAuthFragment.getString(R.string.globoid_auth_error_message);
                    Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.globoid_auth_error_message)");
                    Timber.tag("GloboID").e(string7);
                    String string8 = globoIdAuthFragment.getString(R.string.authentication_service_error_title);
                    Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.authentication_service_error_title)");
                    globoIdAuthFragment.navigateToError(string8, string7, null);
                    break;
            }
        } else if (authState instanceof ResultState.NetworkError) {
            // Network errors follow the same steps as the default error branch but use the network
            // message and never read an ErrorModel.
            GloboIdAuthFragment globoIdAuthFragment2 = this.fragment;
            globoIdAuthFragment2.getLoginViewModel().postLoginState(LoginState.AUTH_FAILED);
            EventTracker errorView4 = globoIdAuthFragment2.getErrorView();
            String string9 = globoIdAuthFragment2.getString(R.string.authentication_service_error_title);
            Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.authentication_service_error_title)");
            errorView4.logLoginError(string9);
            String string10 = globoIdAuthFragment2.getString(R.string.authentication_service_error_title);
            Intrinsics.checkNotNullExpressionValue(string10, "getString(R.string.authentication_service_error_title)");
            String string11 = globoIdAuthFragment2.getString(R.string.network_error_message);
            Intrinsics.checkNotNullExpressionValue(string11, "getString(R.string.network_error_message)");
            globoIdAuthFragment2.navigateToError(string10, string11, null);
        } else if (authState instanceof ResultState.Success) {
            GloboIdAuthFragment globoIdAuthFragment3 = this.fragment;
            // The data is taken to be an AuthResponse. The old session is cleared before either
            // branch saves the new one.
            AuthResponse authResponse = (AuthResponse) ((ResultState.Success) authState).data;
            globoIdAuthFragment3.getAuthenticationManager().clearSession();
            // A new account is recognised only by the exact status string "created". Any other
            // value, null included, takes the regular login path.
            if (Intrinsics.areEqual(authResponse.getStatus(), "created")) {
                // New accounts are saved with a null session state, and FIRST_ACCESS_GLOBO is set
                // only after the nav call. The regular path saves with SessionState.LOGIN first and then sets
                // LOGIN, so the account is read with the saved session.
                globoIdAuthFragment3.getSessionManager().saveAuthResponse(authResponse, null);
                Intrinsics.checkNotNullParameter(globoIdAuthFragment3, "$this$findNavController");
                NavController navController3 = NavHostFragment.findNavController(globoIdAuthFragment3);
                Intrinsics.checkNotNullExpressionValue(navController3, "NavHostFragment.findNavController(this)");
                navController3.navigateUp();
                globoIdAuthFragment3.getLoginViewModel().postLoginState(LoginState.FIRST_ACCESS_GLOBO);
            } else {
                globoIdAuthFragment3.getSessionManager().saveAuthResponse(authResponse, SessionState.LOGIN);
                globoIdAuthFragment3.getLoginViewModel().postLoginState(LoginState.LOGIN);
                // The partner is fixed to "globo" here, and the stored user name comes from the
                // login view model's providerType.
                globoIdAuthFragment3.getErrorView().setPartner("globo");
                globoIdAuthFragment3.getErrorView().logLoginSuccess();
                globoIdAuthFragment3.getAuthConfig().setUserName(globoIdAuthFragment3.getLoginViewModel().providerType);
                Intrinsics.checkNotNullParameter(globoIdAuthFragment3, "$this$findNavController");
                NavController navController4 = NavHostFragment.findNavController(globoIdAuthFragment3);
                Intrinsics.checkNotNullExpressionValue(navController4, "NavHostFragment.findNavController(this)");
                navController4.navigateUp();
            }
        }
        // The return value is always Unit, so the outcome is carried only by the side effects
        // above.
        return Unit.INSTANCE;
    }

    /** The case below for each account status: the statuses the Kotlin when names, in its order. */
    private static int caseOf(AccountStatus accountStatus) {
        // Statuses outside these six return -1, the same value a null status gets, so both land in
        // the default branch.
        switch (accountStatus) {
            case CANCELLED:
                return 1;
            case NOT_SUBSCRIBED:
                return 2;
            case INAPP_ERROR:
                return 3;
            case FAILED_DEPENDENCY_MPX_PROV:
                return 4;
            case FAILED_DEPENDENCY_MPX:
                return 5;
            case FAILED_DEPENDENCY_PROV:
                return 6;
            default:
                return -1;
        }
    }
}
