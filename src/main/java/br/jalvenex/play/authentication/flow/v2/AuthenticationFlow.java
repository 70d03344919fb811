/*
 * Drives the sign-in state machine. Each AuthenticationEventArgument arrives at
 * handleAuthenticationArgument and is dispatched through an EnumMap of handlers built in the
 * constructor. A handler may change the shared authenticationContext or the email, cpf and
 * oauthState fields, then passes a target AuthenticationState to the inherited
 * saveAndPublishNewState. saveCurrentContext keeps the context in statePersistence only while
 * details are being entered, and resumeFromState reads it back. Completed sign-in and sign-out
 * also retag the Marketing Cloud registration.
 */
package br.jalvenex.play.authentication.flow.v2;

import android.text.TextUtils;

import axis.android.sdk.authentication.BaseAxisAuthenticationFlow;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.objects.functional.Action1;
import axis.android.sdk.objects.validation.Preconditions;

import br.jalvenex.android.authentication.model.SignInResultModel;

import com.salesforce.marketingcloud.MarketingCloudSdk;

import java.util.EnumMap;
import java.util.Map;

public class AuthenticationFlow
        extends BaseAxisAuthenticationFlow<AuthenticationState, AuthenticationContext,
                AuthenticationEvent, AuthenticationEventArgument> {

    /**
     * One handler per event, filled once by mapEventsToStates. An event with no entry is rejected
     * in handleAuthenticationArgument rather than ignored.
     */
    private final EnumMap<AuthenticationEvent, Action1<AuthenticationEventArgument>> mapEvents =
            new EnumMap<>(AuthenticationEvent.class);

    /**
     * Holds a saved context only across the ENTER_DETAILS and ENTER_MORE_DETAILS states; see
     * saveCurrentContext.
     */
    private final AuthenticationStatePersistence statePersistence;
    private String email;
    private String cpf;
    private Map<String, String> marketingParams;
    /**
     * Set only by the three provider-selected handlers and read by checkOauthFromState after a
     * failed sign-in. reset, signOut and onStopSignupProcess do not clear it.
     */
    private AuthenticationState oauthState;


    public AuthenticationFlow(AuthenticationEventObserver observer,
                              AuthenticationStatePersistence statePersistence) {
        super(observer);
        this.statePersistence = statePersistence;
        // The handler map must be filled here, before any event can arrive. The context then
        // starts as notSet so later handlers always have a context to call setters on.
        mapEventsToStates();
        this.authenticationContext = AuthenticationContext.notSet();
    }

    @Override
    protected AuthenticationContext resumeFromState() {
        return statePersistence.getState();
    }

    /**
     * The context is replaced before SIGNED_OUT is published. The registration is retagged
     * "logged_off" with the fixed contact key "Unknown User".
     */
    public void signOut() {
        this.authenticationContext = AuthenticationContext.notSet();
        updateMarketingCloudSdkInfo("logged_off", "Unknown User");
        saveAndPublishNewState(AuthenticationState.SIGNED_OUT);
    }

    public AuthenticationContext getContext() {
        return authenticationContext;
    }

    /**
     * Returns true only if the context is non-null, has an account and is in SIGNED_IN. For
     * example, a context with an account in SIGNED_IN_SWITCH_PROFILE yields false.
     */
    public boolean isOnSignedInState() {
        return Optional.ofNullable(authenticationContext)
                .when(context -> Objects.isNotNull(context.getAccount()))
                .map(AuthenticationContext::getCurrentState)
                .when(state -> state == AuthenticationState.SIGNED_IN)
                .map(state -> true)
                .orElse(false);
    }

    @Override
    protected void saveCurrentContext() {
        // Any other state, such as OAUTH_LOGIN or ERROR_IN_FLOW, leaves persistence untouched,
        // neither saving nor clearing it.
        if (authenticationContext.getCurrentState() == AuthenticationState.ENTER_DETAILS
                || authenticationContext
                .getCurrentState() == AuthenticationState.ENTER_MORE_DETAILS) {
            statePersistence.save(authenticationContext);
        } else if (authenticationContext.getCurrentState() == AuthenticationState.SIGNED_IN
                || authenticationContext
                .getCurrentState() == AuthenticationState.SIGN_UP_CANCELED) {
            statePersistence.clear();
        }
    }

    @Override
    protected void handleAuthenticationArgument(AuthenticationEventArgument argument) {
        // A null argument or an unmapped event fails here, before dispatch. The map holds raw
        // Action1 handlers, so a payload of the wrong type only surfaces as a ClassCastException
        // inside the handler, when it reads getArgument.
        Preconditions.checkNotNull(argument, "Null.Authentication.Event");
        Preconditions.checkArgument(mapEvents.containsKey(argument.getForEvent()),
                "Event.NotFound.Authentication");
        mapEvents.get(argument.getForEvent()).call(argument);
    }

    /**
     * Only swaps in a fresh context. Nothing is published and persistence is not touched.
     */
    public void reset() {
        this.authenticationContext = AuthenticationContext.notSet();
    }

    public void update() {
        // Republishes the current state unchanged, with no transition.
        saveAndPublishNewState(authenticationContext.getCurrentState());
    }

    /**
     * Several events share a target. ON_SIGNED_IN_REQUIRES_REGISTRATION and
     * ON_EDIT_ACCOUNT_DETAILS both lead to ENTER_DETAILS, which saveCurrentContext persists.
     */
    private void mapEventsToStates() {
        mapEvents.put(AuthenticationEvent.ON_PROVIDER_SELECTED, this::onProviderSelected);
        mapEvents.put(AuthenticationEvent.ON_GUEST_PROVIDER_SELECTED,
                this::onGuestProviderSelected);
        mapEvents.put(AuthenticationEvent.ON_MPX_PROVIDER_SELECTED,
                this::onMpxProviderSelected);
        mapEvents.put(AuthenticationEvent.ON_OAUTH_LOGGED_IN, this::onOAuthSuccess);
        // A failed OAuth attempt returns to provider selection but keeps the chosen provider on
        // the context.
        mapEvents.put(AuthenticationEvent.ON_OAUTH_FAILED,
                t -> saveAndPublishNewState(AuthenticationState.PROVIDER_SELECTION));

        mapEvents.put(AuthenticationEvent.ON_SUBMITTED_DETAILS,
                t -> saveAndPublishNewState(AuthenticationState.ENTER_MORE_DETAILS));
        mapEvents.put(AuthenticationEvent.ON_SUBMITTING_DETAILS_FAILED,
                t -> saveAndPublishNewState(AuthenticationState.ENTER_DETAILS));
        mapEvents.put(AuthenticationEvent.ON_SUBMITTING_MPX_DETAILS_FAILED,
                t -> saveAndPublishNewState(AuthenticationState.ENTER_MPX_DETAILS));
        mapEvents.put(AuthenticationEvent.ON_SUBMITTED_MORE_DETAILS,
                t -> saveAndPublishNewState(AuthenticationState.SIGNED_IN));

        mapEvents.put(AuthenticationEvent.ON_GUEST_PROVIDER_SELECTION,
                t -> saveAndPublishNewState(AuthenticationState.GUEST_PROVIDER_SELECTION));
        mapEvents.put(AuthenticationEvent.ON_MPX_PROVIDER_SELECTION,
                t -> saveAndPublishNewState(AuthenticationState.MPX_PROVIDER_SELECTION));
        mapEvents.put(AuthenticationEvent.ON_PROVIDER_SELECTION,
                t -> saveAndPublishNewState(AuthenticationState.PROVIDER_SELECTION));
        mapEvents.put(AuthenticationEvent.ON_SUBMITTING_MORE_DETAILS_FAILED,
                t -> saveAndPublishNewState(AuthenticationState.ERROR_IN_FLOW));

        mapEvents.put(AuthenticationEvent.ON_SIGNED_IN_REQUIRES_REGISTRATION,
                t -> saveAndPublishNewState(AuthenticationState.ENTER_DETAILS));
        mapEvents.put(AuthenticationEvent.ON_MPX_SIGNED_IN_REQUIRES_REGISTRATION,
                t -> saveAndPublishNewState(AuthenticationState.ENTER_MPX_DETAILS));

        mapEvents.put(AuthenticationEvent.ON_MPX_FORGOT_PASSWORD, this::onMpxForgotPassword);
        mapEvents.put(AuthenticationEvent.ON_MPX_FORGOT_PASSWORD_COMPLETE,
                this::onMpxForgotPasswordReset);
        mapEvents.put(AuthenticationEvent.ON_MPX_FORGOT_PASSWORD_COMPLETE_FROM_LINK,
                this::onMpxForgotPasswordResetFromLink);
        mapEvents.put(AuthenticationEvent.ON_MPX_FORGOT_EMAIL_COMPLETE, this::onMpxForgotEmail);
        mapEvents.put(AuthenticationEvent.ON_MPX_FORGOT_PASSWORD_INPUT_COMPLETE,
                t -> saveAndPublishNewState(
                        AuthenticationState.MPX_FORGOT_PASSWORD_INPUT_COMPLETE));
        mapEvents.put(AuthenticationEvent.ON_MPX_FORGOT_PASSWORD_RESEND,
                t -> saveAndPublishNewState(AuthenticationState.MPX_FORGOT_PASSWORD_RESEND));
        mapEvents.put(AuthenticationEvent.ON_MPX_LOGIN_IN_CANCELLED,
                t -> saveAndPublishNewState(AuthenticationState.MPX_LOGIN_IN_CANCELLED));

        mapEvents.put(AuthenticationEvent.ON_SIGNED_IN_FAILED, t -> onSignInFailed());
        mapEvents.put(AuthenticationEvent.ON_AUTHENTICATION_COMPLETED,
                this::onAuthenticationCompleted);
        mapEvents.put(AuthenticationEvent.ON_AUTHENTICATION_COMPLETE_SWITCH_PROFILE,
                this::onAuthenticationCompleteSwitchProfile);

        mapEvents.put(AuthenticationEvent.ON_EDIT_ACCOUNT_DETAILS,
                t -> saveAndPublishNewState(AuthenticationState.ENTER_DETAILS));
        mapEvents.put(AuthenticationEvent.ON_STOP_SIGN_UP, t -> onStopSignupProcess());
    }

    /**
     * Two states are published in turn: ERROR_IN_FLOW first, then whatever checkOauthFromState
     * picks.
     */
    private void onSignInFailed() {
        saveAndPublishNewState(AuthenticationState.ERROR_IN_FLOW);
        checkOauthFromState();
    }

    /**
     * Retries the OAuth entry point only when a provider is recorded and oauthState is set. For
     * example, provider "p" with OAUTH_LOGIN_FROM_GUEST republishes OAUTH_LOGIN_FROM_GUEST, while
     * an empty or null provider falls back to NOT_CONNECTED.
     */
    private void checkOauthFromState() {
        if (!TextUtils.isEmpty(authenticationContext.getCurrentProvider())
                && Objects.isNotNull(oauthState)) {
            switch (oauthState) {
                case OAUTH_LOGIN:
                    saveAndPublishNewState(AuthenticationState.OAUTH_LOGIN);
                    break;
                case OAUTH_LOGIN_FROM_GUEST:
                    saveAndPublishNewState(AuthenticationState.OAUTH_LOGIN_FROM_GUEST);
                    break;
                case OAUTH_LOGIN_FROM_MPX:
                    saveAndPublishNewState(AuthenticationState.OAUTH_LOGIN_FROM_MPX);
                    break;
                default:
                    backToSignInSelection();
            }
        } else {
            backToSignInSelection();
        }
    }

    private void backToSignInSelection() {
        // Discards the whole context, including provider and token, so the next attempt starts
        // from a notSet context.
        this.authenticationContext = AuthenticationContext.notSet();
        saveAndPublishNewState(AuthenticationState.NOT_CONNECTED);
    }

    /**
     * Records the provider and remembers OAUTH_LOGIN as the entry state, so a later sign-in
     * failure can return here. The guest and MPX variants below differ only in that state.
     */
    private void onProviderSelected(AuthenticationEventArgument<String> argument) {
        String provider = argument.getArgument();
        authenticationContext.setCurrentProvider(provider);
        setOauthState(AuthenticationState.OAUTH_LOGIN);
        saveAndPublishNewState(AuthenticationState.OAUTH_LOGIN);
    }

    private void onGuestProviderSelected(AuthenticationEventArgument<String> argument) {
        String provider = argument.getArgument();
        authenticationContext.setCurrentProvider(provider);
        setOauthState(AuthenticationState.OAUTH_LOGIN_FROM_GUEST);
        saveAndPublishNewState(AuthenticationState.OAUTH_LOGIN_FROM_GUEST);
    }

    private void onMpxProviderSelected(AuthenticationEventArgument<String> argument) {
        String provider = argument.getArgument();
        authenticationContext.setCurrentProvider(provider);
        setOauthState(AuthenticationState.OAUTH_LOGIN_FROM_MPX);
        saveAndPublishNewState(AuthenticationState.OAUTH_LOGIN_FROM_MPX);
    }

    /**
     * The email is kept on the flow, not the context, so getEmail exposes it to later screens;
     * reset does not clear it.
     */
    private void onMpxForgotPassword(AuthenticationEventArgument<String> argument) {
        setEmail(argument.getArgument());
        saveAndPublishNewState(AuthenticationState.MPX_FORGOT_PASSWORD);
    }

    /**
     * The cpf is kept for later reads through getCpf, alongside the MPX_FORGOT_EMAIL_COMPLETE
     * state.
     */
    private void onMpxForgotEmail(AuthenticationEventArgument<String> argument) {
        setCpf(argument.getArgument());
        saveAndPublishNewState(AuthenticationState.MPX_FORGOT_EMAIL_COMPLETE);
    }

    /**
     * The token is stored on the context before SIGN_IN is published, so it is already set when
     * that state is published.
     */
    private void onOAuthSuccess(AuthenticationEventArgument<String> argument) {
        String token = argument.getArgument();
        authenticationContext.setToolboxToken(token);
        saveAndPublishNewState(AuthenticationState.SIGN_IN);
    }

    private void onMpxForgotPasswordReset(AuthenticationEventArgument<String> argument) {
        setEmail(argument.getArgument());
        saveAndPublishNewState(AuthenticationState.MPX_FORGOT_PASSWORD_COMPLETE);
    }

    private void onMpxForgotPasswordResetFromLink(AuthenticationEventArgument<String> argument) {
        setEmail(argument.getArgument());
        saveAndPublishNewState(AuthenticationState.MPX_FORGOT_PASSWORD_COMPLETE_FROM_LINK);
    }

    /**
     * Fills the context first, so account, provider and profile are in place before SIGNED_IN. A
     * null result or profile detail throws before any state is published. The profile id becomes
     * the marketing contact key.
     */
    private void onAuthenticationCompleted(AuthenticationEventArgument<SignInResultModel> argument) {
        updateAuthenticationContext(argument);
        updateMarketingCloudSdkInfo("logged_in", argument.getArgument().getProfileDetail().getId());
        saveAndPublishNewState(AuthenticationState.SIGNED_IN);
    }
    /**
     * Same as onAuthenticationCompleted but ends in SIGNED_IN_SWITCH_PROFILE. saveCurrentContext
     * neither saves nor clears persistence for this state, and isOnSignedInState reports false for
     * it.
     */
    private void onAuthenticationCompleteSwitchProfile(
            AuthenticationEventArgument<SignInResultModel> argument) {
        updateAuthenticationContext(argument);
        updateMarketingCloudSdkInfo("logged_in", argument.getArgument().getProfileDetail().getId());
        saveAndPublishNewState(AuthenticationState.SIGNED_IN_SWITCH_PROFILE);
    }

    /**
     * Skipped when the SDK is not ready. When it runs, clearTags leaves the given tag as the only
     * one, so "logged_in" and "logged_off" replace each other.
     */
    private void updateMarketingCloudSdkInfo(final String tag, final String contactKey) {
        if (MarketingCloudSdk.isReady()) {
            MarketingCloudSdk.requestSdk(sdk -> {
                sdk.getRegistrationManager().edit()
                        .clearTags()
                        .addTag(tag)
                        .setContactKey(contactKey)
                        .commit();
            });
        }
    }

    private void updateAuthenticationContext(AuthenticationEventArgument<SignInResultModel> argument) {
        // Overwrites fields on the existing context object instead of replacing it, so a token set
        // earlier by onOAuthSuccess is not reset here.
        authenticationContext.setAccount(argument.getArgument().getAccount());
        authenticationContext.setCurrentProvider(argument.getArgument().getCurrentProvider());
        authenticationContext.setProfileDetail(argument.getArgument().getProfileDetail());
    }

    private void onStopSignupProcess() {
        // The fresh context is installed before SIGN_UP_CANCELED, which saveCurrentContext treats
        // as a signal to clear persistence.
        this.authenticationContext = AuthenticationContext.notSet();
        saveAndPublishNewState(AuthenticationState.SIGN_UP_CANCELED);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    private void setOauthState(AuthenticationState oauthState) {
        this.oauthState = oauthState;
    }

    /**
     * Only stored and returned here; no handler reads or changes it.
     */
    public Map<String, String> getMarketingParams() {
        return marketingParams;
    }

    public void setMarketingParams(Map<String, String> marketingParams) {
        this.marketingParams = marketingParams;
    }
}
