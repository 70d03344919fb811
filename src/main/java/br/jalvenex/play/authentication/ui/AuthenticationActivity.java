/*
 * Hosts the authentication screens and puts one fragment into a single container for each
 * authentication state the flow reports. On every start it starts the flow, restores the state
 * shown before the last stop, renders the current state and checks the intent for a reset-password
 * link. It then subscribes to further states until onStop unsubscribes. Back and Up step back
 * through earlier flow states, and sign out only when the current state has no earlier step.
 * Terminal states finish the activity.
 */
package br.jalvenex.play.authentication.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.util.CustomFieldsUtils;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.system.services.log.AxisLogger;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.ui.MpxChangePasswordFragment;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;
import br.jalvenex.play.configuration.ConfigurationInteractor;
import br.jalvenex.play.page.JalvenexPageTemplate;
import br.jalvenex.play.profile.ui.ProfileSwitchActivity;
import br.jalvenex.play.ui.common.JalvenexActivity;
import br.jalvenex.play.ui.dialogs.MessageDialogFragment;
import br.jalvenex.play.ui.pagebehaviours.KeyboardBehaviour;
import br.jalvenex.play.ui.pagebehaviours.OrientationBehaviour;

import com.google.firebase.perf.metrics.AppStartTrace;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import rx.Subscription;

public class AuthenticationActivity extends JalvenexActivity {

    @Inject AuthenticationFlow authenticationFlow;
    @Inject ConfigurationInteractor configurationInteractor;

    /**
     * Subscription to the flow's state stream. It is created in each onStart and released in
     * onStop, so no states are handled while the activity is stopped.
     */
    private Subscription subscription;

    /**
     * Last state passed to handleState. It outlives onStop for as long as the instance lives, so
     * the next onStart can put the flow back on the screen the user left. It also decides whether
     * a reset-password link is acted on.
     */
    private AuthenticationState previousState = null;
    /**
     * Recomputed in every onStart. It picks the fallback fragment in handleState's default case.
     */
    private boolean isD2CFeatureEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("br.jalvenex.play.authentication.ui.AuthenticationActivity");
        super.onCreate(savedInstanceState);
        OrientationBehaviour.setOrientation(this);
        setContentView(R.layout.activity_authentication);
        setUpActionBar();
        // Injection happens at the end of onCreate, and the injected fields are first used in
        // onStart.
        AndroidInjection.inject(this);
    }

    /**
     * Reads the d2c_feature_enabled custom field; a missing config model, app config or general
     * section empties the Optional and yields false.
     */
    private boolean getD2CFeatureEnable() {
        return Optional.ofNullable(this.configurationInteractor.getConfigModel())
                .map(ConfigModel::getAppConfig)
                .map(AppConfig::getGeneral)
                .map(general -> CustomFieldsUtils.getCustomFieldBooleanValue(general.getCustomFields(), "d2c_feature_enabled"))
                .orElse(false);
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.jalvenex.play.authentication.ui.AuthenticationActivity");
        super.onStart();
        authenticationFlow.start();

        if (previousState != null) {
            // Restoring after start() means the saved state overwrites whatever the context holds
            // once the flow has started, and that restored state is what handleState renders
            // below.
            resumeAuthenticationFlowState();
        }

        // Must be read before handleState, whose default case depends on it.
        isD2CFeatureEnabled = getD2CFeatureEnable();

        handleState(authenticationFlow.getContext().getCurrentState());

        // handleState has just set previousState to the current state, so this opens the edit
        // screen only when that state was NOT_CONNECTED.
        gotoResetPasswordFromLink();

        // Later states from the flow go through the same handleState. The subscription is kept so
        // onStop can release it.
        subscription = authenticationFlow.getNextState()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .subscribe(this::handleState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new link, which both checkResetPasswordPageRoute
        // and MpxForgotPasswordEditFragment read.
        setIntent(intent);
        handleResetAndResendStateFromLink();
    }

    private void handleResetAndResendStateFromLink() {
        // A reset link arriving while the activity runs opens the edit screen unless the resend
        // screen is showing. For example, with previousState MPX_FORGOT_PASSWORD_RESEND and a
        // reset-link intent, the resend screen stays.
        if (checkResetPasswordPageRoute() && previousState != AuthenticationState.MPX_FORGOT_PASSWORD_RESEND) {
            handleState(AuthenticationState.MPX_FORGOT_PASSWORD_EDIT);
        }
    }

    private void gotoResetPasswordFromLink() {
        if (checkResetPasswordPageRoute() && previousState == AuthenticationState.NOT_CONNECTED) {
            handleState(AuthenticationState.MPX_FORGOT_PASSWORD_EDIT);
        }
    }

    private boolean checkResetPasswordPageRoute() {
        // The route comes in as the Parcelable extra "page_route". A missing extra or any other
        // template yields false.
        PageRoute pageRoute = getIntent().getParcelableExtra("page_route");
        return pageRoute != null && JalvenexPageTemplate.RESET_GLOBO_PASSWORD.toString().equals(pageRoute.getTemplate());
    }

    private void resumeAuthenticationFlowState() {
        if (previousState != null) {
            // OAuth states are not restored as they are. Each maps back to the provider-selection
            // state that led to it, so returning from a stop reopens the selection screen rather
            // than the OAuth fragment. Every other state is restored unchanged.
            if (previousState == AuthenticationState.OAUTH_LOGIN_FROM_GUEST) {
                authenticationFlow.getContext().setCurrentState(AuthenticationState.GUEST_PROVIDER_SELECTION);
            } else if (previousState == AuthenticationState.OAUTH_LOGIN_FROM_MPX) {
                authenticationFlow.getContext().setCurrentState(AuthenticationState.MPX_PROVIDER_SELECTION);
            } else if (previousState == AuthenticationState.OAUTH_LOGIN) {
                authenticationFlow.getContext().setCurrentState(AuthenticationState.PROVIDER_SELECTION);
            } else {
                authenticationFlow.getContext().setCurrentState(previousState);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first tries to step back inside the flow. Only when the current state has no
        // earlier step does it sign out and continue with the default back handling.
        if (!navigatedToSignInFlow()) {
            authenticationFlow.signOut();
            super.onBackPressed();
        }
    }

    private void setUpActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up works like back but finishes the activity directly. It returns true even when only a
        // step back was taken, so the item always counts as handled.
        if (item.getItemId() == android.R.id.home) {
            if (!navigatedToSignInFlow()) {
                authenticationFlow.signOut();
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private boolean navigatedToSignInFlow() {
        // Each case sets the earlier state in the context and shows its fragment directly, not
        // through handleState, so previousState is left unchanged here. For example,
        // OAUTH_LOGIN_FROM_MPX goes back to MPX_PROVIDER_SELECTION with SignInMpxFragment. States
        // with no earlier step return false.
        AuthenticationState currentState = authenticationFlow.getContext().getCurrentState();

        switch (currentState) {
            case GUEST_PROVIDER_SELECTION:
            case MPX_PROVIDER_SELECTION:
                // Leaving either provider-selection state returns to NOT_CONNECTED and the sign-in
                // selection screen, and hides the keyboard before the fragments are swapped.
                authenticationFlow.getContext().setCurrentState(AuthenticationState.NOT_CONNECTED);
                KeyboardBehaviour.hideKeyboardWithActivity(this);
                addFragment(SignInSelectionFragment.newInstance());
                return true;
            case OAUTH_LOGIN_FROM_MPX:
                authenticationFlow.getContext().setCurrentState(AuthenticationState.MPX_PROVIDER_SELECTION);
                addFragment(SignInMpxFragment.newInstance());
                return true;
            case OAUTH_LOGIN_FROM_GUEST:
                authenticationFlow.getContext().setCurrentState(AuthenticationState.GUEST_PROVIDER_SELECTION);
                addFragment(GuestFragment.newInstance());
                return true;
            case OAUTH_LOGIN:
                authenticationFlow.getContext().setCurrentState(AuthenticationState.PROVIDER_SELECTION);
                addFragment(ProvidersFragment.newInstance());
                return true;
            case MPX_LOGIN_IN_CANCELLED:
            case MPX_FORGOT_PASSWORD:
                authenticationFlow.getContext().setCurrentState(AuthenticationState.MPX_PROVIDER_SELECTION);
                addFragment(SignInMpxFragment.newInstance());
                return true;
            case MPX_FORGOT_EMAIL_COMPLETE:
                authenticationFlow.getContext().setCurrentState(AuthenticationState.MPX_FORGOT_PASSWORD);
                addFragment(MpxForgotPasswordFragment.newInstance());
                return true;
            case ENTER_MPX_DETAILS:
                authenticationFlow.getContext().setCurrentState(AuthenticationState.ENTER_MPX_DETAILS_CANCELLED);
                addFragment(ProfileDetailsMpxCancelledFragment.newInstance());
                return true;
            default:
                return false;
        }
    }

    private void addFragment(Fragment newFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace keeps one fragment in the container under the tag "frag". Nothing is added to
        // the back stack, so back presses are handled only by the state logic in this class.
        transaction.replace(R.id.fragment_container, newFragment, "frag");
        // commitAllowingStateLoss lets a swap go through even after the activity's state has been
        // saved. Such a swap can be lost if the activity is later recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onStop() {
        // Unsubscribing before super.onStop stops state handling while the activity is not
        // visible. The next onStart subscribes again.
        removeSubscriptions();
        super.onStop();
    }

    private void removeSubscriptions() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    void handleState(AuthenticationState state) {
        // The state is recorded before rendering, terminal states included, so onStart and the
        // link checks see the last state handled here.
        previousState = state;

        AxisLogger.instance().d("auth.state", state.toString());

        switch (state) {
            case GUEST_PROVIDER_SELECTION:
                addFragment(GuestFragment.newInstance());
                break;
            case MPX_PROVIDER_SELECTION:
                addFragment(SignInMpxFragment.newInstance());
                break;
            case MPX_FORGOT_PASSWORD_INPUT_COMPLETE:
                addFragment(SignInMpxFragment.newInstance());
                break;
            // All three OAuth variants show the same fragment. The variant matters only when
            // stepping back or restoring after a stop.
            case OAUTH_LOGIN_FROM_MPX:
            case OAUTH_LOGIN_FROM_GUEST:
            case OAUTH_LOGIN:
                addFragment(OAuthFragment.newInstance());
                break;
            case MPX_LOGIN_IN_CANCELLED:
                addFragment(MpxSignedInCancelledFragment.newInstance());
                break;
            case MPX_FORGOT_PASSWORD:
                addFragment(MpxForgotPasswordFragment.newInstance());
                break;
            case MPX_FORGOT_EMAIL_COMPLETE:
                addFragment(MpxForgotEmailResetFragment.newInstance());
                break;
            case ENTER_MPX_DETAILS:
                addFragment(ProfileDetailsMpxFragment.newInstance());
                break;
            case SIGN_IN:
                addFragment(RocketSignInFragment.newInstance());
                break;
            case ENTER_DETAILS:
                addFragment(ProfileDetailsFragment.newInstance());
                break;
            case ENTER_MORE_DETAILS:
                addFragment(ProfileDetailsMoreFragment.newInstance());
                break;
            case ERROR_IN_FLOW:
                AxisLogger.instance().e("auth.state", "error in flow");
                // Shows an error dialog but leaves the current fragment on screen.
                MessageDialogFragment.newInstance(AuthenticationActivity.this, R.string.error_title, R.string.error_signing_in, R.string.error_ok).show(getSupportFragmentManager(), "error");
                break;
            case SIGNED_IN:
            case SIGN_UP_CANCELED:
            case SIGNED_OUT:
                // These outcomes close the activity without showing another fragment.
                finish();
                break;
            case SIGNED_IN_SWITCH_PROFILE:
                // Opens profile switching and then finishes, so that screen replaces this one.
                startActivity(new Intent(this, ProfileSwitchActivity.class));
                finish();
                break;
            case PROVIDER_SELECTION:
                addFragment(ProvidersFragment.newInstance());
                break;
            case MPX_FORGOT_PASSWORD_COMPLETE:
                KeyboardBehaviour.hideKeyboardWithActivity(this);
                addFragment(MpxForgotPasswordResetFragment.newInstance());
                break;
            case MPX_FORGOT_PASSWORD_COMPLETE_FROM_LINK:
                KeyboardBehaviour.hideKeyboardWithActivity(this);
                addFragment(MpxForgotPasswordResetFragment.newInstance());
                break;
            case MPX_FORGOT_PASSWORD_EDIT:
                addFragment(MpxForgotPasswordEditFragment.newInstance());
                break;
            case MPX_FORGOT_PASSWORD_RESEND:
                addFragment(MpxForgotPasswordResendFragment.newInstance());
                break;
            case MPX_CHANGE_PASSWORD:
                addFragment(MpxChangePasswordFragment.newInstance());
                break;
            default:
                // Any state not listed above, such as NOT_CONNECTED, shows the sign-in selection
                // screen when the d2c feature is enabled, and the provider list otherwise.
                if (isD2CFeatureEnabled) {
                    addFragment(SignInSelectionFragment.newInstance());
                } else {
                    addFragment(ProvidersFragment.newInstance());
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("br.jalvenex.play.authentication.ui.AuthenticationActivity");
        super.onResume();
    }
}
