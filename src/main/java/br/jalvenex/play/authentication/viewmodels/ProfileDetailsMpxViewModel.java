/*
 * Lets a user who came in through an MPX provider complete an existing profile: its picture, its
 * birth date typed as separate day, month and year fields, and its marketing choice. init reads
 * the profile id from the token service, loads that profile, and fills profileDetail and the date
 * fields from it. onCompleteCommand builds the birth date, copies the terms flag into marketing,
 * saves through updateProfileDetails, then switches to that profile and sends an authentication
 * event based on the switch result. profileId is set by init and read by both save and switch, so
 * init must run before the complete command.
 */
package br.jalvenex.play.authentication.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.ProfileDetail;

import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.authentication.model.SignInResult;
import br.jalvenex.android.authentication.model.SignInResultModel;
import br.jalvenex.android.profile.ProfilePreferencesService;
import br.jalvenex.android.profile.model.ProfileImageMapper;
import br.jalvenex.android.profile.model.ProfileImageModel;
import br.jalvenex.android.profile.model.ProfileSummaryMapper;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEvent;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

import rx.Observable;

public class ProfileDetailsMpxViewModel extends JalvenexViewModel {

    public ObservableField<ProfileDetail> profileDetail = new ObservableField<>(new ProfileDetail());
    public ObservableBoolean isContinueEnabled = new ObservableBoolean(false);
    public ObservableBoolean errorProfileName = new ObservableBoolean(false);
    /**
     * Unlike the plain sign-up screen, terms start accepted here, and at save this flag also
     * becomes the profile's marketing setting.
     */
    public ObservableBoolean isTermsAccepted = new ObservableBoolean(true);
    public ObservableBoolean hasNotAcceptedTermsError = new ObservableBoolean(false);
    /**
     * The birth date is held as three strings bound to the inputs and becomes a LocalDate only at
     * save time.
     */
    public final ObservableField<String> dayOfDate = new ObservableField<>("");
    public final ObservableField<String> monthOfDate = new ObservableField<>("");
    public final ObservableField<String> yearOfDate = new ObservableField<>("");
    public final ObservableBoolean hasDateOfBirth = new ObservableBoolean(false);
    public final ObservableField<String> audio = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();

    private final AuthenticationEventObserver authenticationEventsObserver;
    private final AuthenticationService authenticationService;
    private final ProfilePreferencesService profilePreferencesService;
    private final TokenService tokenService;
    private final AppConfig appConfig;
    private final List<ProfileImageModel> profileImages;
    /**
     * Set in init from the "userProfileId" token value; null until init runs.
     */
    private String profileId;

    public ProfileDetailsMpxViewModel(AuthenticationEventObserver authenticationEventsObserver,
                               AuthenticationService authenticationService,
                               ProfilePreferencesService profilePreferencesService,
                               TokenService tokenService,
                               ConfigModel configModel) {

        this.authenticationEventsObserver = authenticationEventsObserver;
        this.authenticationService = authenticationService;
        this.profilePreferencesService = profilePreferencesService;
        this.tokenService = tokenService;

        appConfig = configModel.getAppConfig();
        profileImages = ProfileImageMapper
                .mapList(Stream.of(appConfig.getProfileImages())
                        .map(Map.Entry::getValue)
                        .toList()
                );
    }

    @Override
    public Observable<Void> init() {

        // startWaiting comes before the request, and cleanUp calls stopWaiting when the stream
        // ends.
        startWaiting();
        profileId = tokenService.getTokenValue("userProfileId");

       return profilePreferencesService.getProfileById(profileId)
               .doOnNext(profile -> {
                   // The mapped detail replaces the field first, because initProfile reads from
                   // it; notifyChange comes last so the view refreshes once with the date fields
                   // and default picture in place.
                   profileDetail.set(ProfileSummaryMapper.map(profile));
                   initProfile();
                   notifyChange();
               })
               .compose(AppTransformers.consumeError())
               .compose(AppTransformers.setSchedulers())
               .compose(AppTransformers.cleanUp(this::stopWaiting))
               .compose(AppTransformers.mapToVoid())
               .doOnError(e -> pushMessage(e.getMessage()));
    }

    private void initProfile() {

        // Only an existing birthday fills the date fields and sets hasDateOfBirth; otherwise the
        // fields stay "".
        if (profileDetail.get().getBirthday() != null) {
            hasDateOfBirth.set(true);
            initBirthdayDatePicker();
        }

        // A profile without a picture gets the first configured image; this needs at least one
        // image and a numeric id.
        if (profileDetail.get().getProfilePicture() == null) {
            setProfileImage(profileImages.get(0).getId());
        }
    }

    private void initBirthdayDatePicker() {

        // Uses Joda's 1-based month and the day of month without padding, so 2001-03-09 becomes
        // "2001", "3" and "9".
        yearOfDate.set(String.valueOf(profileDetail.get().getBirthday().getYear()));
        monthOfDate.set(String.valueOf(profileDetail.get().getBirthday().getMonthOfYear()));
        dayOfDate.set(String.valueOf(profileDetail.get().getBirthday().getDayOfMonth()));
    }

    public String getProfileImage() {

        // The picture is stored as an Integer but image ids are strings, so it is compared as
        // text: picture 7 matches id "7" but not "07".
        String profilePhoto = Objects.isNull(profileDetail.get().getProfilePicture())
                ? null : String.valueOf(profileDetail.get().getProfilePicture());

        if (Objects.isNull(profilePhoto) || profilePhoto.isEmpty()) {

            ProfileImageModel profileImageModel = Stream.of(profileImages).findFirst().get();
            // The default id must parse as an integer, or Integer.valueOf throws
            // NumberFormatException.
            profileDetail.get().setProfilePicture(Integer.valueOf(profileImageModel.getId()));
            return profileImageModel.getImage();
        } else {

            Optional<ProfileImageModel> matchingProfileImageModel =
                    Stream.of(profileImages)
                            .filter(profileImage -> profileImage.getId().equals(profilePhoto))
                            .findFirst();

            return matchingProfileImageModel.isPresent() ?
                    matchingProfileImageModel.get().getImage() : null;
        }
    }

    public void setProfileImage(String id) {

        // Same rule: a non-numeric id throws NumberFormatException before the model changes.
        profileDetail.get().setProfilePicture(Integer.valueOf(id));
        notifyChange();
    }

    public List<ProfileImageModel> getProfileImages() {
        return profileImages;
    }

    /**
     * If any one part is blank the whole date counts as empty, and the birthday is cleared at
     * save.
     */
    private boolean isDatePickerInputEmpty() {
        return TextUtils.isEmpty(yearOfDate.get())
                || TextUtils.isEmpty(monthOfDate.get())
                || TextUtils.isEmpty(dayOfDate.get());
    }

    public void onCompleteCommand() {
        if (!hasAcceptedTerms()) {
            return;
        }
        // The isLoading guard keeps a second save from starting while one is running.
        if (!isLoading.get()) {
            completeRegister();
        }
    }

    private void completeRegister() {

        // The birthday is built before any network call. A non-numeric part throws
        // NumberFormatException, and an impossible date such as day "31", month "2" makes Joda
        // throw; both are IllegalArgumentException, so the message is shown and nothing is saved.
        try {
            setProfileBirthDay();
        } catch (IllegalArgumentException e) {
            pushMessage(e.getMessage());
            return;
        }
        // Marketing takes the terms checkbox value just before the save, so the saved profile
        // reflects the final checkbox state.
        setMarketingEnabled();

        startWaiting();

        compositeSubscription.add(
                profilePreferencesService.updateProfileDetails(profileId, profileDetail.get())
                        .compose(AppTransformers.setCompletableSchedulers())
                        .compose(AppTransformers.consumeCompletableError())
                        .subscribe(() -> {
                            // switchProfile runs only after the update succeeds; on either
                            // outcome, waiting stops first.
                            stopWaiting();
                            switchProfile();
                        }, e -> {
                            stopWaiting();
                            pushMessage(e.getMessage());
                        }));

    }

    private void switchProfile() {

        // Errors are handled by consumeError; each emitted result goes to checkProfile.
        compositeSubscription.add(authenticationService.switchProfile(profileId)
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .subscribe(this::checkProfile));
    }

    private void goBack(){
        authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_MPX_PROVIDER_SELECTION);
    }

    private void checkProfile(SignInResultModel signInResultModel){
        // FAILED sends the user back to provider selection, and LOGGED_IN clears loading and
        // completes authentication with the result; any other status sends no event.
        if (signInResultModel.getStatus() == SignInResult.FAILED) {
            goBack();
        } else if (signInResultModel.getStatus() == SignInResult.LOGGED_IN) {
            isLoading.set(false);
            authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_AUTHENTICATION_COMPLETED,signInResultModel);
        }
    }

    private void setProfileBirthDay() {

        if (!isDatePickerInputEmpty()) {

            // LocalDate takes year, month (1 to 12) and day, parsed from the three fields.
            LocalDate joda = new LocalDate(Integer.valueOf(yearOfDate.get()),
                    Integer.valueOf(monthOfDate.get()),
                    Integer.valueOf(dayOfDate.get()));

            profileDetail.get().setBirthday(joda);
        } else {

            profileDetail.get().setBirthday(null);
        }
    }

    private boolean hasAcceptedTerms() {
        hasNotAcceptedTermsError.set(!isTermsAccepted.get());
        return isTermsAccepted.get();
    }

    private void setMarketingEnabled() {
        // Marketing equals the terms checkbox, which starts as true.
        profileDetail.get().setMarketingEnabled(isTermsAccepted.get());
    }
}
