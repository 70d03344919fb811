/*
 * Backs the edit form for one existing profile. The profile id comes from the navigation event
 * that opened the screen. init maps the account's profiles to edit models and keeps the matching
 * one. onEditCommand sends it with a PIN; on completion it updates the authentication context and
 * goes back, while PIN errors go to the mediator's retry.
 */
package br.jalvenex.play.profile.viewmodels;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;

import br.jalvenex.android.profile.ProfileService;
import br.jalvenex.android.profile.model.ProfileEditModel;
import br.jalvenex.android.profile.model.ProfileEditModelMapper;
import br.jalvenex.play.account.flows.PinEntryDispatcher;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.navigation.AccountNavigator;

import com.annimon.stream.Stream;

import rx.Observable;

public class ProfileEditViewModel extends ProfileViewModel implements PinEntryDispatcher {

    private final String profileId;
    private final PinEntryMediator pinEntryMediator;

    public ProfileEditViewModel(AccountNavigator accountNavigator,
                                AuthenticationFlow authentication,
                                ConfigModel configModel,
                                ProfileService profileService,
                                AuthenticationStateUpdater authenticationStateUpdater,
                                PinEntryMediator pinEntryMediator) {
        super(accountNavigator, authentication, configModel, profileService, authenticationStateUpdater);
        // The argument is the profile id that ProfileManagementViewModel.onEditProfileCommand puts
        // on the navigation event, so this view model has to be built after that navigation.
        profileId = accountNavigator.getLastEvent().getArgument();
        this.pinEntryMediator = pinEntryMediator;
    }

    @Override
    public Observable<Void> init() {
        String primaryId = authentication.getContext().getAccount().getPrimaryProfileId();
        // The mapper takes the primary id and the image list to fill each model. The id from the
        // navigation event is expected to match one of the account's profiles.
        currentProfile = Stream.of(ProfileEditModelMapper.mapToList(authentication.getContext().getAccount().getProfiles(), primaryId, images))
                .filter(p -> p.getId().equals(profileId)).findFirst().get();
        // Copying the kids flag into the observable field makes the form toggle start from the
        // stored value, and onEditCommand copies it back before sending.
        this.isKidsProfile.set(currentProfile.isKidsProfile());
        return Observable.just(null);
    }

    public void onEditCommand(String pin) {
        // completableCleanUp clears this flag when the request ends.
        isLoading.set(true);
        currentProfile.setKidsProfile(isKidsProfile.get());
        profileService.updateExistingProfile(currentProfile, pin)
                .compose(AppTransformers.setCompletableSchedulers())
                .compose(AppTransformers.consumeCompletableError())
                .compose(AppTransformers.completableCleanUp(() -> {
                    isLoading.set(false);
                })).subscribe(pinEntryMediator.handlePinExceptionAndLog(PinEntryMediator.handlePinException(
                (throwable) -> pushThrowable(throwable),
                pinEntryMediator::retry,
                () -> {
                // The context is updated only on completion, so a failed or retried request leaves
                // the stored profile unchanged.
                authenticationStateUpdater.updateContextAfterEdit(currentProfile);
                goBack();
            })));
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
