/*
 * Edits the current profile's audio, subtitle and recommendation preferences and saves them. init
 * places the authentication context's profile detail in profileDetailReadModel and derives the
 * three observable flags from it. Each setter then updates its flag and writes the matching field
 * into that same held profile. onUpdateProfilePreferences sends the held profile under the context
 * profile's id; on success it updates the authentication state and navigates to the settings main
 * screen. init must run first, because every setter dereferences the held profile.
 */
package br.jalvenex.play.account.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.model.ProfileDetail;

import br.jalvenex.android.profile.ProfilePreferencesService;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import rx.Observable;

public class GloboProfilePreferencesViewModel extends JalvenexViewModel {

    public final ObservableField<ProfileDetail> profileDetailReadModel = new ObservableField<>();
    public final ObservableBoolean isOriginalAudioSelected = new ObservableBoolean();
    public final ObservableBoolean areSubtitlesOn = new ObservableBoolean();
    public final ObservableBoolean isMarketingEnabled = new ObservableBoolean();

    private final AuthenticationStateUpdater authenticationStateUpdater;
    private final AuthenticationContext authenticationContext;
    private final ProfilePreferencesService profilePreferencesService;
    private final AccountNavigator accountNavigator;

    public GloboProfilePreferencesViewModel(AuthenticationStateUpdater authenticationStateUpdater,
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
        // The setters below write into whichever object is held here, and this same object is the
        // one later sent to the service.
        profileDetailReadModel.set(authenticationContext.getProfileDetail());

        audioState();
        subtitlesState();
        recommendationState();

        // Emits a single null item; nothing here is asynchronous.
        return Observable.just(null);
    }

    public void onUpdateProfilePreferences() {
        isLoading.set(true);
        // isLoading is cleared in both outcomes. On failure, the exception's toString, not only
        // its message, goes to messagesSubject.
        compositeSubscription.add(profilePreferencesService.updateProfileDetails(authenticationContext.getProfileDetail().getId(), profileDetailReadModel.get())
                .compose(AppTransformers.setCompletableSchedulers())
                .compose(AppTransformers.consumeCompletableError())
                .subscribe(() -> {
                            isLoading.set(false);
                            // The authentication state receives the saved profile before goBack,
                            // so it holds the new preferences when the settings screen is
                            // requested.
                            authenticationStateUpdater.updateContextAfterGloboProfilePreferencesEdit(profileDetailReadModel.get()); //update context with new profile info

                            goBack();

                        }, e -> {
                            isLoading.set(false);
                            messagesSubject.onNext(e.toString());
                        }
                ));

    }

    public void setAudioState(boolean audioState) {
        isOriginalAudioSelected.set(audioState);
        // The flag and the profile field are changed together so the switch and the saved value
        // agree; for example, false stores DUBBED.
        profileDetailReadModel.get().setAudioPreferences(mapAudioOptionFromBoolean(audioState));
    }

    private ProfileDetail.AudioPreferencesEnum mapAudioOptionFromBoolean(boolean isOriginalAudioSelected) {
        return isOriginalAudioSelected ? ProfileDetail.AudioPreferencesEnum.ORIGINAL : ProfileDetail.AudioPreferencesEnum.DUBBED;
    }

    public void setSubtitlesState(boolean subtitlesState) {
        areSubtitlesOn.set(subtitlesState);
        profileDetailReadModel.get().setShowSubtitles(subtitlesState);
    }

    public void setMarketingState() {
        // Takes no argument: it copies the flag's current value into the held profile's marketing
        // setting.
        isMarketingEnabled.set(isMarketingEnabled.get());
        profileDetailReadModel.get().setMarketingEnabled(isMarketingEnabled.get());
    }

    private void audioState() {
        // Any audio preference other than ORIGINAL, such as DUBBED, shows as unselected. The
        // stored preference must be non-null for equals to be called.
        isOriginalAudioSelected.set(profileDetailReadModel.get().getAudioPreferences().equals(ProfileDetail.AudioPreferencesEnum.ORIGINAL));
    }

    private void subtitlesState() {
        areSubtitlesOn.set(profileDetailReadModel.get().getShowSubtitles());
    }

    private void recommendationState() {
        isMarketingEnabled.set(profileDetailReadModel.get().getMarketingEnabled());
    }

    public void goBack() {
        accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.ACCOUNT_SETTINGS_MAIN));
    }
}
