/*
 * Shows and edits the current profile's audio and subtitle preferences. init builds a
 * ProfilePreferencesModel from the context's ProfileDetail and stores it in
 * profilePreferencesReadModel. It then derives the bound flags: whether the provider counts as a
 * Globo user, original audio, subtitles and marketing. setAudioState and setSubtitlesState set a
 * flag and change the same model object. onUpdateProfilePreferences sends that model for the
 * current profile id and, on success, updates the authentication context and goes back to the
 * account settings. init must run before the setters or the update, because they read the model it
 * sets.
 */
package br.jalvenex.play.account.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.model.ProfileDetail;

import br.jalvenex.android.profile.ProfilePreferencesService;
import br.jalvenex.android.profile.model.ProfilePreferencesModel;
import br.jalvenex.android.profile.model.ProfilePreferencesModelMapper;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;
import br.jalvenex.play.utils.GloboAccountUtils;

import rx.Observable;

public class ProfilePreferencesViewModel extends JalvenexViewModel {
    /**
     * One model instance is created in init. The setters change it in place without calling set on
     * this field.
     */
    public final ObservableField<ProfilePreferencesModel> profilePreferencesReadModel = new ObservableField<>();
    public final ObservableBoolean isOriginalAudioSelected = new ObservableBoolean();
    public final ObservableBoolean areSubtitlesOn = new ObservableBoolean();
    public final ObservableBoolean isMarketingEnabled = new ObservableBoolean();
    public final ObservableBoolean isGloboUser = new ObservableBoolean(false);

    private final AuthenticationStateUpdater authenticationStateUpdater;
    private final AuthenticationContext authenticationContext;
    private final ProfilePreferencesService profilePreferencesService;
    private final AccountNavigator accountNavigator;

    public ProfilePreferencesViewModel(AuthenticationStateUpdater authenticationStateUpdater,
                                       AuthenticationContext authenticationContext,
                                       ProfilePreferencesService profilePreferencesService,
                                       AccountNavigator accountNavigator) {
        this.authenticationStateUpdater = authenticationStateUpdater;
        this.authenticationContext = authenticationContext;
        this.profilePreferencesService = profilePreferencesService;
        this.accountNavigator = accountNavigator;
    }

    @Override
    public Observable init() {
        // The profile detail from the context must be present, since its audio, subtitle and
        // marketing values are read right away.
        final ProfileDetail profileDetail = authenticationContext.getProfileDetail();

        ProfilePreferencesModel profilePreferencesModel = new ProfilePreferencesModel();
        profilePreferencesModel
                .setAudioPreference(ProfilePreferencesModelMapper.mapToProfilePreferencesModelAudioValue(profileDetail.getAudioPreferences()));
        profilePreferencesModel.setShowSubtitles(profileDetail.getShowSubtitles());

        profilePreferencesReadModel.set(profilePreferencesModel);

        isGloboUser.set(GloboAccountUtils.isGloboUser(authenticationContext.getCurrentProvider()));
        audioState();
        subtitlesState();
        marketingState();

        // Emits one null value, since all state above is set synchronously.
        return Observable.just(null);
    }

    public void onUpdateProfilePreferences() {
        isLoading.set(true);
        // Sends the current profile's id with the same model the setters edited, so all toggles
        // made since init go in one request.
        compositeSubscription.add(profilePreferencesService
                .updateProfilePreferences(authenticationContext.getProfileDetail().getId(), profilePreferencesReadModel.get())
                .compose(AppTransformers.consumeCompletableError())
                .compose(AppTransformers.setCompletableSchedulers())
                .subscribe(() -> {
                            isLoading.set(false);
                            // The context gets the edited model before navigating, so the next
                            // screen reads the new preferences.
                            authenticationStateUpdater.updateContextAfterProfilePreferencesEdit(profilePreferencesReadModel.get());
                            goBack();
                        },
                        throwable -> {
                            isLoading.set(false);
                            messagesSubject.onNext(throwable.toString());
                        }));
    }

    public void setAudioState(boolean value) {
        isOriginalAudioSelected.set(value);
        ProfilePreferencesModel profilePreferencesModel = profilePreferencesReadModel.get();
        profilePreferencesModel.setAudioPreference(mapAudioOptionFromBoolean(value));
    }

    public void setSubtitlesState(boolean value) {
        areSubtitlesOn.set(value);
        ProfilePreferencesModel profilePreferencesModel = profilePreferencesReadModel.get();
        profilePreferencesModel.setShowSubtitles(value);
    }

    private void audioState() {
        // true only for the exact value "Original", which is what mapAudioOptionFromBoolean writes
        // for true; "Dubbed" or any other value gives false.
        isOriginalAudioSelected.set(profilePreferencesReadModel.get().getAudioPreference().equals("Original"));
    }

    private void subtitlesState() {
        areSubtitlesOn.set(profilePreferencesReadModel.get().shouldShowSubtitles());
    }

    private void marketingState() {
        // Read straight from the profile detail, not from the model; nothing in this class changes
        // it.
        isMarketingEnabled.set(authenticationContext.getProfileDetail().getMarketingEnabled());
    }

    public void onEditProfilePreferencesCommand() {
        // Globo users go to their own preferences edit screen and everyone else to the standard
        // one, based on the flag set in init.
        if (isGloboUser.get()) {
            accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.GLOBO_PROFILE_PREFERENCES_EDIT));
        } else {
            accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.PROFILE_PREFERENCES_EDIT));
        }
    }

    private void goBack() {
        accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.ACCOUNT_SETTINGS_MAIN));
    }

    /**
     * The mapping is the reverse of audioState: true gives "Original" and false gives "Dubbed".
     */
    private String mapAudioOptionFromBoolean(boolean value) {
        if (value) {
            return "Original";
        } else {
            return "Dubbed";
        }
    }
}
