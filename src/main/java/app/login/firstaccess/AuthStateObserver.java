/*
 * Reacts to each state of the sign-in request started from the create-profile screen, updating
 * that fragment's binding, analytics, session and login flow. Loading changes two binding values,
 * an error is logged and shown as a dialog, a network failure shows a fixed network message, and
 * success stores the response as a logged-in session before posting the login state. Each branch
 * reaches the fragment's binding, trackers and view models through the single fragment field, so
 * the observer needs that fragment's binding set and, for the string lookups, the fragment
 * attached.
 */
package app.login.firstaccess;

import android.os.Bundle;

import android.view.View;
import app.analytics.EventTracker;
import app.account2.AccountLocalStore;
import app.cast.CastAnalyticsTracker;
import app.session2.SessionManager2;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.login.model.AuthRequest;
import br.com.jalvenex.data.login.model.AuthResponse;
import br.com.jalvenex.data.login.model.LoginState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.session.SessionState;
import br.com.jalvenex.databinding.FragmentCreateProfileBinding;
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;
import br.com.quarerio.android.R;


import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import timber.log.Timber;

/**
 * One-argument Kotlin function object used as a callback: invoke takes a ResultState and returns
 * Unit whenever it does not throw.
 */
public final class AuthStateObserver extends Lambda implements Function1 {
    public final CreateProfileFragment fragment;

    public AuthStateObserver(CreateProfileFragment createProfileFragment) {
        super(1);
        this.fragment = createProfileFragment;
    }

    public final Object invoke(Object obj) {
        ResultState resultState = (ResultState) obj;
        // A null state fails here, with "authState" named in the exception message.
        Intrinsics.checkNotNullParameter(resultState, "authState");
        if (resultState instanceof ResultState.Loading) {
            // The binding is a lateinit property, so a null value is turned into Kotlin's
            // uninitialized-property exception instead of a silent skip.
            FragmentCreateProfileBinding fragmentCreateProfileBinding = this.fragment.viewDataBinding;
            if (fragmentCreateProfileBinding != null) {
                fragmentCreateProfileBinding.dividerStartView.setVisibility(View.VISIBLE);
                FragmentCreateProfileBinding fragmentCreateProfileBinding2 = this.fragment.viewDataBinding;
                if (fragmentCreateProfileBinding2 != null) {
                    // Sets the binding's marketing opt-in variable to true while the request is
                    // loading, for the layout's binding expressions to pick up.
                    fragmentCreateProfileBinding2.setMarketingOptIn(Boolean.TRUE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        } else if (resultState instanceof ResultState.Error) {
            CreateProfileFragment createProfileFragment = this.fragment;
            ResultState.Error error = (ResultState.Error) resultState;
            Objects.requireNonNull(createProfileFragment);
            // The warning is tagged with the fragment's simple class name and carries the error's
            // exception.
            Timber.tag(Reflection.getOrCreateKotlinClass(CreateProfileFragment.class).getSimpleName()).w(error.exception);
            ErrorModel errorModel = error.error;
            EventTracker analyticsTracker = createProfileFragment.getAnalyticsTracker();
            String errorMessage;
            // A missing error model or a model without a message both fall back to an empty
            // string, so the analytics event below is still sent, with an empty label.
            if (errorModel == null || (errorMessage = errorModel.getMessage()) == null) {
                errorMessage = "";
            }
            Objects.requireNonNull(analyticsTracker);
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            CastAnalyticsTracker castAnalyticsTracker = analyticsTracker.firebase;
            Bundle createBundle = new Bundle();
            // Screen class, screen name and label each pass through the tracker's truncate with a
            // limit of 100; the chromecast value is sent as it is.
            createBundle.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
            createBundle.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
            createBundle.putString("event_category", "cadastro");
            createBundle.putString("event_action", "form erro");
            createBundle.putString("event_label", castAnalyticsTracker.truncate(errorMessage, 100));
            createBundle.putString("chromecast", castAnalyticsTracker.castState);
            castAnalyticsTracker.analytics.logEvent("form_field_fill", createBundle);
            // Without a server error model the dialog gets the generic error title, no message and
            // a no-op action; a model that exists is shown as received.
            createProfileFragment.showError(errorModel == null ? new ErrorModel(createProfileFragment.getString(R.string.generic_error_title), null, () -> Unit.INSTANCE, null, null) : errorModel);
        } else if (resultState instanceof ResultState.NetworkError) {
            CreateProfileFragment createProfileFragment2 = this.fragment;
            // A network failure always shows the same title and message, whatever the request was.
            ErrorModel errorModel2 = new ErrorModel(createProfileFragment2.getString(R.string.network_error_title), this.fragment.getString(R.string.network_error_dialog_message), () -> Unit.INSTANCE, null, null);
            createProfileFragment2.showError(errorModel2);
        } else if (resultState instanceof ResultState.Success) {
            CreateProfileFragment createProfileFragment3 = this.fragment;
            SessionManager2 sessionManager2 = createProfileFragment3.getAnalyticsProvider();
            // The response is saved as a logged-in session before the login state is posted at the
            // end, so the session is already stored by the time that state goes out.
            sessionManager2.saveAuthResponse((AuthResponse) ((ResultState.Success) resultState).data, SessionState.LOGIN);
            AuthRequest authRequest = createProfileFragment3.getLoginViewModel().authRequest;
            if (authRequest != null) {
                String authProvider = authRequest.getAuthProvider();
                if (authProvider != null) {
                    // The partner is set only when the stored request and its provider are both
                    // present; one specific provider id is renamed to a shorter partner name and
                    // any other id is passed through unchanged.
                    createProfileFragment3.getAnalyticsTracker().setPartner(Intrinsics.areEqual(authProvider, "id_globo") ? "globo" : authProvider);
                }
            }
            createProfileFragment3.getAnalyticsTracker().logLoginSuccess();
            createProfileFragment3.getBillingProvider().setUserName(createProfileFragment3.getLoginViewModel().providerType);
            createProfileFragment3.getLoginViewModel().postLoginState(LoginState.LOGIN);
        }
        // Any other kind of ResultState falls through all branches and changes nothing.
        return Unit.INSTANCE;
    }
}
