/*
 * Backs the last sign-up step, where the user picks a profile name and a profile image and accepts
 * the terms before the account is created. init loads any saved sign-up progress into signUpModel.
 * The setters then edit that same model in place and recompute the validation flags.
 * onCompleteCommand checks the terms flag, submits the model through AuthenticationService.signUp
 * and reports the result to the authentication flow as an event. The profile images are read from
 * the app config once, in the constructor.
 */
package br.jalvenex.play.authentication.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.Nullable;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.service.model.AppConfig;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.authentication.model.SignInResult;
import br.jalvenex.android.authentication.model.SignInResultModel;
import br.jalvenex.android.authentication.model.SignUpModel;
import br.jalvenex.android.profile.model.ProfileImageMapper;
import br.jalvenex.android.profile.model.ProfileImageModel;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEvent;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.navigation.weburl.SupportUrlHelper;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import com.annimon.stream.Stream;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class ProfileCompleteViewModel extends JalvenexViewModel {

    /**
     * Starts as an empty SignUpModel, so the getters and setters have a model to work on before
     * init delivers saved progress; the setters change the object held here rather than replacing
     * it.
     */
    public ObservableField<SignUpModel> signUpModel = new ObservableField<>(new SignUpModel());
    public ObservableBoolean isContinueEnabled = new ObservableBoolean(false);
    public ObservableBoolean errorProfileName = new ObservableBoolean(false);
    public ObservableBoolean isTermsAccepted = new ObservableBoolean(false);
    public ObservableBoolean hasNotAcceptedTermsError = new ObservableBoolean(false);

    private final AuthenticationEventObserver authenticationEventsObserver;
    private final AuthenticationService authenticationService;
    private final AppConfig appConfig;

    private final List<ProfileImageModel> profileImages;

    public ProfileCompleteViewModel(AuthenticationEventObserver authenticationEventsObserver,
                             AuthenticationService authenticationService,
                             ConfigModel configModel) {

        this.authenticationEventsObserver = authenticationEventsObserver;
        this.authenticationService = authenticationService;

        appConfig = configModel.getAppConfig();
        // Takes the values of the config's profile-image map and maps them into ProfileImageModel
        // objects; the list follows the map's iteration order, and getProfileImage uses the first
        // entry as the default.
        this.profileImages = ProfileImageMapper
                .mapList(Stream.of(appConfig.getProfileImages())
                        .map(Map.Entry::getValue)
                        .toList()
                );
    }

    @Override
    public Observable<Void> init() {

        // Only a present progress value replaces the model; an empty Optional keeps the blank one.
        // The stream is mapped to Void, so the caller learns only when loading ends.
        return authenticationService.getSignUpProgress()
                .doOnNext(progress -> {
                    if (progress.isPresent()) {
                        signUpModel.set(progress.get());
                    }
                })
                .compose(AppTransformers.mapToVoid());
    }

    public String getProfileName() {
        return signUpModel.get().getProfileName();
    }

    public void setProfileName(String name) {

        // The error is computed before the new name is stored, so isNotValidName compares against
        // the previous name; the first entry into an empty form raises no error.
        errorProfileName.set(isNotValidName(name));
        signUpModel.get().setProfileName(name);
        validateFormInput();
        notifyChange();
    }

    /**
     * A null (per StringUtils.isNull) or one-character name is invalid only if some name was
     * stored before. For example, previous null and new "A" gives false, while previous "Ana" and
     * new "A" gives true.
     */
    private boolean isNotValidName(String name) {
        return (StringUtils.isNull(name) || name.length() < 2)
                && signUpModel.get().getProfileName() != null;
    }

    public String getDateOfBirth() {
        return signUpModel.get().getBirthday();
    }

    public void setDateOfBirth(String dateOfBirth) {
        signUpModel.get().setBirthday(dateOfBirth);
        validateFormInput();
        notifyChange();
    }

    /**
     * When no picture id is set, this getter writes the first configured image's id into the model
     * and returns that image, so reading it also sets the default; it expects at least one
     * configured image.
     */
    public String getProfileImage() {

        String profilePhoto = signUpModel.get().getProfilePicture();

        if (Objects.isNull(profilePhoto) || profilePhoto.isEmpty()) {

            ProfileImageModel profileImageModel = Stream.of(profileImages).findFirst().get();
            signUpModel.get().setProfilePicture(profileImageModel.getId());
            return profileImageModel.getImage();
        } else {

            // An id that matches no configured image returns null, not the default image.
            com.annimon.stream.Optional<ProfileImageModel> matchingProfileImageModel =
                    Stream.of(profileImages)
                            .filter(profileImage -> profileImage.getId().equals(profilePhoto))
                            .findFirst();

            return matchingProfileImageModel.isPresent() ?
                    matchingProfileImageModel.get().getImage() : null;
        }
    }

    /**
     * Stores the id without checking it against profileImages; the Continue state is not
     * recomputed because it does not depend on the image.
     */
    public void setProfileImage(String id) {

        signUpModel.get().setProfilePicture(id);
        notifyChange();
    }

    public List<ProfileImageModel> getProfileImages() {
        return profileImages;
    }

    /**
     * Continue is enabled only for a non-null name of two or more characters, so "Al" enables it
     * and "A" does not; the date of birth plays no part.
     */
    private void validateFormInput() {
        isContinueEnabled.set(!StringUtils.isNull(signUpModel.get().getProfileName())
                && signUpModel.get().getProfileName().length() > 1);
    }

    /**
     * Terms are checked first so that the error flag updates even during loading; the isLoading
     * guard stops a second signUp while one is in flight.
     */
    public void onCompleteCommand() {
        if (!hasAcceptedTerms()) {
            return;
        }
        if (!isLoading.get()) {
            completeSignUp();
        }
    }

    /**
     * Updates the error flag as a side effect and returns whether the terms were accepted.
     */
    private boolean hasAcceptedTerms() {
        hasNotAcceptedTermsError.set(!isTermsAccepted.get());
        return isTermsAccepted.get();
    }

    private void completeSignUp() {

        // isLoading is set before subscribing and cleared by cleanUp when the stream ends. The
        // subscription joins compositeSubscription, which ties it to this view model.
        isLoading.set(true);
        compositeSubscription.add(authenticationService.signUp(signUpModel.get())
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                .subscribe(this::handleResult, e -> pushMessage(e.getMessage())));

    }

    public void onEditAccountDetailsCommand() {
        authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_EDIT_ACCOUNT_DETAILS);
    }

    public void onStopSignupCommand() {
        // The stop-sign-up event is sent for each value that stopSignUp emits; errors are handled
        // by consumeError.
        authenticationService.stopSignUp()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .subscribe(r -> authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_STOP_SIGN_UP));
    }

    private void handleResult(SignInResultModel result) {
        // Any status other than LOGGED_IN, including an unexpected one, is reported as a failure
        // to submit the details.
        if (result.getStatus() == SignInResult.LOGGED_IN) {
            authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_AUTHENTICATION_COMPLETED, result);
        } else {
            authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_SUBMITTING_MORE_DETAILS_FAILED);
        }
    }

    /**
     * May return null, as annotated; the URL is derived from the general section of the app
     * config.
     */
    @Nullable
    public String getTermsAndConditionsUrl() {
        return SupportUrlHelper.getTermsAndConditionsUrl(appConfig.getGeneral());
    }
}
