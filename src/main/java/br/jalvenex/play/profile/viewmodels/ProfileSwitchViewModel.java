/*
 * Drives the profile-switch screen, with the profile list itself coming from the base class. A
 * switch can go through validatePin first or call onSwitchToProfileCommand directly. A successful
 * switch updates the shared authentication state, stores the new profile id and kids flag, and
 * navigates to the completion target. Each request sets isLoading at the start and clears it in
 * the cleanup step. When the screen unloads before any switch has been started, the context's
 * current profile is passed to the state updater again.
 */
package br.jalvenex.play.profile.viewmodels;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.authentication.model.SignInResult;
import br.jalvenex.android.authentication.model.SignInResultModel;
import br.jalvenex.android.pin.PinService;
import br.jalvenex.android.profile.model.ProfileDisplayModel;
import br.jalvenex.play.account.flows.PinEntryDispatcher;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;

import rx.Observable;
import rx.functions.Action1;

public class ProfileSwitchViewModel extends ProfilesListBaseViewModel implements PinEntryDispatcher {
    private final AuthenticationStateUpdater stateUpdater;
    private final AuthenticationService authenticationService;
    private final PinEntryMediator pinEntryMediator;
    private final PinService pinService;
    /**
     * Set from the context's profile detail when the screen is built, and replaced only in
     * updateAfterSwitching once a switch succeeds.
     */
    private String currentProfileId;
    private boolean isKidsProfile;
    /**
     * Starts true and is cleared only by onSwitchToProfileCommand; unLoad reads it to decide
     * whether to re-apply the context's profile.
     */
    private boolean isSetDefault;

    public ProfileSwitchViewModel(AuthenticationFlow authenticationFlow, ConfigModel configModel,
                                  AccountNavigator accountNavigator,
                                  AuthenticationStateUpdater stateUpdater,
                                  AuthenticationService authenticationService,
                                  PinEntryMediator pinEntryMediator,
                                  PinService pinService) {
        super(authenticationFlow.getContext(), configModel, accountNavigator);
        isSetDefault = true;
        // authenticationContext is assigned by the super constructor, so these reads see the
        // profile that was active when this view model was created.
        currentProfileId = authenticationContext.getProfileDetail().getId();
        isKidsProfile = authenticationContext.getProfileDetail().getKidMode();
        this.stateUpdater = stateUpdater;
        this.authenticationService = authenticationService;
        this.pinEntryMediator = pinEntryMediator;
        this.pinService = pinService;
    }

    public String getCurrentProfileId() {
        return currentProfileId;
    }

    public boolean isKidsProfile() {
        return isKidsProfile;
    }

    /**
     * Validates the PIN with the PIN service, then hands three actions to
     * PinEntryMediator.handlePinException: a success action that starts the switch, an error
     * action that pushes the exception message, and the mediator's retry.
     */
    public void validatePin(String pin, final ProfileDisplayModel profileDisplayModel) {
        isLoading.set(true);
        compositeSubscription.add(pinService
                .validatePin(pin)
                .toObservable()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.cleanUp(() -> {
                    isLoading.set(false);
                }))
                .subscribe(PinEntryMediator.handlePinException(
                        (Action1<Boolean>) validPin -> {
                            // The emitted boolean is not read here; whenever this action runs, the
                            // switch starts for the same profile the PIN was entered for.
                            onSwitchToProfileCommand(profileDisplayModel);
                        },
                        (Action1<Throwable>) ex -> {
                            pushMessage(ex.getMessage());
                        },
                        pinEntryMediator::retry)));

    }

    public void onSwitchToProfileCommand(final ProfileDisplayModel profileDisplayModel) {
        isLoading.set(true);
        // Cleared before the request is sent, so unLoad skips re-applying the old profile even if
        // the switch then fails.
        isSetDefault = false;
        compositeSubscription.add(authenticationService.switchProfile(profileDisplayModel.getId())
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.cleanUp(() -> {
                    isLoading.set(false);
                }))
                .subscribe(this::updateAfterSwitching, ex -> {
                    pushMessage(ex.getMessage());
                }));
    }

    /**
     * Runs on success: the updater receives the new sign-in result first, and the local id and
     * kids flag are then taken from that result's profile detail before navigating on.
     */
    private void updateAfterSwitching(SignInResultModel signInResultModel) {
        stateUpdater.updateContextAfterChangingProfile(signInResultModel);
        currentProfileId = signInResultModel.getProfileDetail().getId();
        isKidsProfile = signInResultModel.getProfileDetail().getKidMode();
        accountNavigator.navigateTo(new NewAccountNavigationEvent(
                AccountNavigationStore.Targets.PROFILE_SWITCH_COMPLETED));
    }

    /**
     * Builds a LOGGED_IN result from the context's current provider, account and profile detail,
     * so the updater gets the same profile again rather than a new one.
     */
    private void setDefaultProfile() {
        SignInResultModel signInResultModel = new SignInResultModel(SignInResult.LOGGED_IN);
        signInResultModel.setCurrentProvider(authenticationContext.getCurrentProvider());
        signInResultModel.setAccount(authenticationContext.getAccount());
        signInResultModel.setProfileDetail(authenticationContext.getProfileDetail());
        stateUpdater.updateContextAfterChangingProfile(signInResultModel);
    }

    public void onAddProfileCommand() {
        accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.PROFILE_MANAGEMENT_ADD));
    }

    @Override
    public void unLoad() {
        super.unLoad();
        // No switch was started, so re-apply the current profile to the context.
        if (isSetDefault) {
            setDefaultProfile();
        }
    }

    @Override
    public boolean hasPinEnabled() {
        // Both PIN hooks delegate to the mediator, which holds the PIN-entry state for this
        // screen.
        return pinEntryMediator.hasPinEnabled();
    }

    @Override
    public Observable<PinResult> requestAgain() {
        return pinEntryMediator.requestAgain();
    }
}
