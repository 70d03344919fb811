/*
 * Backs the new-profile form. init seeds an empty edit model with the first available image, and
 * name edits update the error text and the form's validity. onCreateCommand sends the model with a
 * PIN to the profile service. On success the authentication context gets the new profile and the
 * screen goes back, while PIN failures are routed through the mediator, which can ask for the PIN
 * again.
 */
package br.jalvenex.play.profile.viewmodels;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.util.StringUtils;

import br.jalvenex.android.profile.ProfileService;
import br.jalvenex.android.profile.model.ProfileEditModel;
import br.jalvenex.play.account.flows.PinEntryDispatcher;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.navigation.AccountNavigator;

import rx.Observable;

public class ProfileCreateViewModel extends ProfileViewModel implements PinEntryDispatcher {
    private final PinEntryMediator pinEntryMediator;

    public ProfileCreateViewModel(AccountNavigator accountNavigator, AuthenticationFlow authentication, ConfigModel configModel, ProfileService profileService, AuthenticationStateUpdater authenticationStateUpdater, PinEntryMediator pinEntryMediator) {
        super(accountNavigator, authentication, configModel, profileService, authenticationStateUpdater);
        this.pinEntryMediator = pinEntryMediator;
    }

    @Override
    public Observable<Void> init() {
        currentProfile = new ProfileEditModel();
        // images must hold at least one entry, since index 0 is read without a check.
        currentProfile.setProfileImage(images.get(0));
        return Observable.just(null);
    }

    @Override
    public void setProfileName(String profileName) {
        // The error appears only when the incoming name is null by StringUtils.isNull and a name
        // was already set, so a fresh form does not open showing an error.
        if (StringUtils.isNull(profileName) && currentProfile.getProfileName() != null) {
            errorProfileName.set("can't be null");
        } else {
            errorProfileName.set(null);
        }
        currentProfile.setProfileName(profileName);
        validateFormInput();
        notifyChange();
    }

    public void onCreateCommand(String pin) {
        // If the account has no PIN, nothing is sent and a message key is pushed instead.
        if (!hasPinEnabled()) {
            pushMessage("Can.not.continue.pin.not.set");
            return;
        }
        // The loading flag blocks a second submission. The cleanUp step below resets it and
        // re-enables the continue button when the request ends.
        if (isLoading.get()) {
            return;
        }
        isLoading.set(true);
        isContinueEnabled.set(false);

        // The kids toggle lives in an observable field, so it is copied into the model just before
        // sending.
        currentProfile.setKidsProfile(isKidsProfile.get());
        // doOnNext runs before the subscriber's success handler, so the context already holds the
        // new profile when goBack runs. The subscription is kept in compositeSubscription.
        compositeSubscription.add(profileService.createProfile(currentProfile, pin)
                .doOnNext((id) -> authenticationStateUpdater.updateContextAfterAddingProfile(currentProfile))
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.cleanUp(() -> {
                    isLoading.set(false);
                    isContinueEnabled.set(true);
                })).subscribe(pinEntryMediator.handlePinExceptionAndLog(PinEntryMediator.handlePinException(
                (profile) -> goBack(),
                (throwable) -> pushThrowable(throwable),
                pinEntryMediator::retry))));
    }

    @Override
    public boolean hasPinEnabled() {
        return pinEntryMediator.hasPinEnabled();
    }

    @Override
    public Observable<PinResult> requestAgain() {
        return pinEntryMediator.requestAgain();
    }
}
