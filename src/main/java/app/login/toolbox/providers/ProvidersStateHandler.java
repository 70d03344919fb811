/*
 * Turns each result of an operator login into work on the held OperatorsLoginFragment. invoke
 * branches on the ResultState subtype. Loading shows progress. A missing account posts
 * FIRST_ACCESS_TOOLBOX. Other errors log and navigate to the authentication error screen with a
 * title and message. Network errors show an error model on this screen. Success saves the session
 * and posts LOGIN. State leaves through the fragment's view model, session manager, analytics
 * tracker and config store.
 */
package app.login.toolbox.providers;

import android.view.View;
import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.account2.AccountLocalStore;
import app.analytics.EventTracker;
import app.session2.SessionManager2;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.login.AccountNotExistException;
import br.com.jalvenex.data.login.model.AuthRequest;
import br.com.jalvenex.data.login.model.AuthResponse;
import br.com.jalvenex.data.login.model.LoginState;
import br.com.jalvenex.data.model.ErrorDetail;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.session.SessionState;
import br.com.jalvenex.databinding.FragmentOperatorsLoginBinding;
import br.com.jalvenex.login.auth.toolbox.providers.OperatorsLoginFragment;
import br.com.quarerio.android.R;

import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import timber.log.Timber;

public final class ProvidersStateHandler extends Lambda implements Function1 {
    public final OperatorsLoginFragment fragment;

    public ProvidersStateHandler(OperatorsLoginFragment operatorsLoginFragment) {
        super(1);
        this.fragment = operatorsLoginFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String message;
        ResultState authState = (ResultState) obj;
        // A null state is rejected here, before any branch runs.
        Intrinsics.checkNotNullParameter(authState, "authState");
        if (authState instanceof ResultState.Loading) {
            OperatorsLoginFragment operatorsLoginFragment = this.fragment;
            operatorsLoginFragment.showProgress();
        } else if (authState instanceof ResultState.Error) {
            OperatorsLoginFragment operatorsLoginFragment2 = this.fragment;
            ResultState.Error it = (ResultState.Error) authState;
            Objects.requireNonNull(operatorsLoginFragment2);
            ErrorModel loggedError = it.error;
            // The warning is tagged with the fragment class's simple name and wraps the
            // ErrorModel's message (null when absent) with the original exception as the cause.
            Timber.tag(Reflection.getOrCreateKotlinClass(OperatorsLoginFragment.class).getSimpleName()).w(new Error(loggedError == null ? null : loggedError.getMessage(), it.exception));
            FragmentOperatorsLoginBinding fragmentOperatorsLoginBinding = operatorsLoginFragment2.binding;
            // Without a binding the branch throws after the warning, before the loading view is
            // hidden or anything is posted.
            if (fragmentOperatorsLoginBinding != null) {
                fragmentOperatorsLoginBinding.includedLoading.setVisibility(View.GONE);
                // AccountNotExistException is not treated as a failure: it posts
                // FIRST_ACCESS_TOOLBOX and skips analytics and navigation.
                if (it.exception instanceof AccountNotExistException) {
                    operatorsLoginFragment2.getViewModel().postLoginState(LoginState.FIRST_ACCESS_TOOLBOX);
                } else {
                    EventTracker analyticsTracker = operatorsLoginFragment2.getAnalyticsTracker();
                    String string = operatorsLoginFragment2.getString(R.string.authentication_service_error_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.authentication_service_error_title)");
                    analyticsTracker.logLoginError(string);
                    Timber.d(it.exception, "Failed to auth on BFF", new Object[0]);
                    Intrinsics.checkNotNullParameter(operatorsLoginFragment2, "$this$findNavController");
                    NavController findNavController = NavHostFragment.findNavController(operatorsLoginFragment2);
                    Intrinsics.checkNotNullExpressionValue(findNavController, "NavHostFragment.findNavController(this)");
                    // The error screen gets two arguments. For example, an ErrorModel with a null
                    // title and message "x" produces title set to the authentication-error string
                    // and message "x". With no ErrorModel at all, the title still falls back and
                    // the message is null.
                    Pair[] pairArr = new Pair[2];
                    ErrorModel error = it.error;
                    String title = error == null ? null : error.getTitle();
                    if (title == null) {
                        String string2 = operatorsLoginFragment2.getString(R.string.authentication_service_error_title);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.authentication_service_error_title)");
                        title = string2;
                    }
                    pairArr[0] = new Pair("title", title);
                    ErrorModel error2 = it.error;
                    if (error2 == null) {
                        message = null;
                    } else {
                        message = error2.getMessage();
                    }
                    pairArr[1] = new Pair("message", message);
                    findNavController.navigate(R.id.action_nav_to_errorAuthenticationFragment, BundleKt.bundleOf(pairArr), null);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        } else if (authState instanceof ResultState.NetworkError) {
            OperatorsLoginFragment operatorsLoginFragment3 = this.fragment;
            // Unlike other errors, a network failure stays on this screen and shows the network
            // model through showError.
            ErrorModel errorModel = new ErrorModel(this.fragment.getString(R.string.network_error_title), this.fragment.getString(R.string.network_error_message), () -> Unit.INSTANCE, null, Integer.valueOf(R.drawable.ic_network_error));
            operatorsLoginFragment3.showError(errorModel);
        } else if (authState instanceof ResultState.Success) {
            AuthResponse authResponse = (AuthResponse) ((ResultState.Success) authState).data;
            OperatorsLoginFragment operatorsLoginFragment4 = this.fragment;
            // The session is saved with LOGIN before analytics runs and before LOGIN is posted at
            // the end.
            operatorsLoginFragment4.getSessionManager().saveAuthResponse(authResponse, SessionState.LOGIN);
            AuthRequest authRequest = this.fragment.getViewModel().authRequest;
            // The partner is set only when the view model holds an AuthRequest with a non-null
            // provider. Otherwise setPartner is skipped and only the success event is logged.
            String authProvider = authRequest == null ? null : authRequest.getAuthProvider();
            if (authProvider != null) {
                operatorsLoginFragment4.getAnalyticsTracker().setPartner(authProvider);
            }
            this.fragment.getAnalyticsTracker().logLoginSuccess();
            // The stored user name is the view model's providerType, the same field the provider
            // list uses to choose its wording.
            operatorsLoginFragment4.getConfigStore().setUserName(operatorsLoginFragment4.getViewModel().providerType);
            operatorsLoginFragment4.getViewModel().postLoginState(LoginState.LOGIN);
        }
        return Unit.INSTANCE;
    }
}
