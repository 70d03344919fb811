/*
 * Drives the profile management screen. It shares the base class's profilesList with the adapter,
 * navigates to the add and edit screens, and runs PIN-protected delete and picture updates against
 * the profile service. Each update sets isLoading, which the adapter checks to ignore menu clicks,
 * and clears it when the request ends. On completion the authentication state is updated and the
 * list reloaded before the mediator is told the PIN step succeeded.
 */
package br.jalvenex.play.profile.viewmodels;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;

import br.jalvenex.android.profile.ProfileService;
import br.jalvenex.android.profile.model.ProfileDisplayModel;
import br.jalvenex.android.profile.model.ProfileEditModel;
import br.jalvenex.android.profile.model.ProfileImageModel;
import br.jalvenex.play.account.flows.PinEntryDispatcher;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;

import java.util.List;

import rx.Observable;

public class ProfileManagementViewModel extends ProfilesListBaseViewModel implements PinEntryDispatcher {

    private final ProfileService profileService;
    private final AuthenticationStateUpdater stateUpdater;
    private final PinEntryMediator pinEntryMediator;
    private final String currentProfileId;

    public ProfileManagementViewModel(AuthenticationFlow authentication,
                                      ConfigModel configModel,
                                      AccountNavigator accountNavigator,
                                      ProfileService profileService,
                                      AuthenticationStateUpdater stateUpdater,
                                      PinEntryMediator pinEntryMediator) {
        super(authentication.getContext(), configModel, accountNavigator);
        this.stateUpdater = stateUpdater;
        this.pinEntryMediator = pinEntryMediator;
        // Captured once at construction. The adapter compares each row's id with it to pick the
        // menu, so a profile switch made while this view model lives is not reflected.
        this.currentProfileId = authenticationContext.getProfileDetail().getId();
        this.profileService = profileService;
    }

    public String getCurrentProfileId() {
        return currentProfileId;
    }

    public List<ProfileImageModel> getProfileImages() {
        // The avatar picker in the adapter shows this list of images.
        return images;
    }

    public void onAddProfileCommand() {
        accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.PROFILE_MANAGEMENT_ADD));
    }

    public void onEditProfileCommand(ProfileDisplayModel profileDisplayModel) {
        // The profile id travels as the event argument, and ProfileEditViewModel reads it back in
        // its constructor.
        accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.PROFILE_MANAGEMENT_EDIT, profileDisplayModel.getId()));
    }

    /**
     * The adapter calls this only after its confirmation dialog and PIN prompt.
     */
    public void onDeleteProfileCommand(ProfileDisplayModel profile, String pin) {
        isLoading.set(true);
        profileService.deleteProfile(profile.getId(), pin)
                .compose(AppTransformers.setCompletableSchedulers())
                .compose(AppTransformers.consumeCompletableError())
                .compose(AppTransformers.completableCleanUp(() -> isLoading.set(false)))
                .subscribe(pinEntryMediator.handlePinExceptionAndLog(
                        PinEntryMediator.handlePinException((throwable) -> pushThrowable(throwable),
                        pinEntryMediator::retry,
                () -> {
                    // Runs only on completion: the state drops the profile, the list reloads, and
                    // then the mediator is told the PIN flow succeeded.
                    updateContextAfterDeleteProfile(profile.getId());
                    pinEntryMediator.success();
                })));

    }

    public void onUpdatePictureCommand(ProfileDisplayModel profileDisplayModel, ProfileImageModel profileImageModel, String pin) {
        isLoading.set(true);
        // The request model carries only the profile id and the chosen image, and its other fields
        // stay at their defaults.
        ProfileEditModel model = new ProfileEditModel();
        model.setProfileImage(profileImageModel);
        model.setId(profileDisplayModel.getId());

        profileService.updateProfilePicture(model, pin)
                .compose(AppTransformers.setCompletableSchedulers())
                .compose(AppTransformers.consumeCompletableError())
                .compose(AppTransformers.completableCleanUp(() -> isLoading.set(false)))
                .subscribe(pinEntryMediator.handlePinExceptionAndLog(
                        PinEntryMediator.handlePinException((throwable) -> pushThrowable(throwable),
                        pinEntryMediator::retry,
                        () -> {
                    updateContextAfterChangingPicture(profileDisplayModel.getId(), profileImageModel.getId());
                    pinEntryMediator.success();
                })));
    }

    private void updateContextAfterChangingPicture(String profileId, String pictureId) {
        stateUpdater.updateContextAfterChangingPicture(profileId, pictureId);
        // Shared authentication state is updated first and the list reloaded second, the same
        // order used after a delete.
        reloadProfiles();
    }

    private void updateContextAfterDeleteProfile(String profileId) {
        stateUpdater.updateContextAfterDeleteProfile(profileId);
        reloadProfiles();
    }

    @Override
    public boolean hasPinEnabled() {
        // The adapter hands this view model to PinFlow, and these PinEntryDispatcher methods pass
        // its PIN checks and re-requests through to the mediator.
        return pinEntryMediator.hasPinEnabled();
    }

    @Override
    public Observable<PinResult> requestAgain() {
        return pinEntryMediator.requestAgain();
    }
}
