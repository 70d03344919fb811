/*
 * Shared base for profile edit forms. Every binding getter and setter goes through currentProfile,
 * which this class never assigns, so a subclass must set it before the form is bound. Each setter
 * stores the value, updates that field's error text, reruns validateFormInput and notifies
 * bindings. The validation hooks treat a null profile name as an empty value and a non-empty email
 * error as an error field. The selectable images are mapped from app config once, in the
 * constructor.
 */
package br.jalvenex.play.profile.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.util.Patterns;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.util.StringUtils;

import br.jalvenex.android.profile.ProfileService;
import br.jalvenex.android.profile.model.ProfileEditModel;
import br.jalvenex.android.profile.model.ProfileImageMapper;
import br.jalvenex.android.profile.model.ProfileImageModel;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;
import br.jalvenex.play.ui.databinding.ObservableFields;
import br.jalvenex.play.ui.databinding.JalvenexEditableViewModel;

import com.annimon.stream.Stream;

import java.util.List;

import rx.Observable;

public abstract class ProfileViewModel extends JalvenexEditableViewModel {
    public ObservableField<String> errorEmail = new ObservableField<>();
    public ObservableField<String> errorProfileName = new ObservableField<>();
    public ObservableBoolean isKidsProfile = new ObservableBoolean(false);
    protected final ProfileService profileService;
    protected final List<ProfileImageModel> images;
    protected final AuthenticationStateUpdater authenticationStateUpdater;
    /**
     * Not assigned in this class; subclasses provide the model being edited.
     */
    protected ProfileEditModel currentProfile;
    protected final AuthenticationFlow authentication;
    protected final AccountNavigator accountNavigator;

    public ProfileViewModel(AccountNavigator accountNavigator, AuthenticationFlow authentication,
                            ConfigModel configModel, ProfileService profileService,
                            AuthenticationStateUpdater authenticationStateUpdater) {
        this.accountNavigator = accountNavigator;
        this.authentication = authentication;
        // Each form builds its own image list from config; setProfileImage selects from this list.
        images = ProfileImageMapper.mapList(configModel.getAppConfig().getProfileImages());
        this.profileService = profileService;
        this.authenticationStateUpdater = authenticationStateUpdater;
    }

    @Override
    public Observable<Void> init() {
        // Nothing to load here; the returned observable completes without emitting.
        return Observable.empty();
    }

    // =========================
    // BINDIND PROPERTIES
    // =========================

    public String getProfileName() {
        return this.currentProfile.getProfileName();
    }

    public void setProfileName(String profileName) {
        // The error text is set when StringUtils.isNull reports the name, but the value is still
        // stored, so validateFormInput sees exactly what the user entered.
        if (StringUtils.isNull(profileName)) {
            this.errorProfileName.set("can't be null");
        } else {
            this.errorProfileName.set(null);
        }
        this.currentProfile.setProfileName(profileName);
        validateFormInput();
        notifyChange();
    }

    public String getDateOfBirth() {
        return this.currentProfile.getDateOfBirthday();
    }

    public void setDateOfBirth(String dob) {
        this.currentProfile.setDateOfBirthday(dob);
        validateFormInput();
        notifyChange();
    }

    public String getProfileImage() {
        // With no image selected, the text "null" is returned instead of a null reference.
        return this.currentProfile.getProfileImage() != null ?
                this.currentProfile.getProfileImage().getImage() : "null";
    }

    public void setProfileImage(String profileImage) {
        // single expects exactly one image whose id equals the given value; an unknown id or
        // duplicate ids make it throw instead of clearing the selection.
        this.currentProfile.setProfileImage(Stream.of(images).filter(model -> model.getId().equals(profileImage)).single());
        notifyChange();
    }

    public String getEmail() {
        return this.currentProfile.getEmail();
    }

    public void setEmail(String email) {
        if (!email.isEmpty()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                this.errorEmail.set("wrong email");
            } else {
                this.errorEmail.set(null);
            }
        } else {
            this.errorEmail.set(null);
        }
        this.currentProfile.setEmail(email);
        validateFormInput();
        notifyChange();
    }

    public boolean isPrimary() {
        return this.currentProfile.isPrimary();
    }

    public List<ProfileImageModel> getProfileImages() {
        return this.images;
    }

    @Override
    protected boolean hasEmptyValues() {
        // Only the profile name is required; date of birth, email and image may be left empty.
        return StringUtils.isNull(this.currentProfile.getProfileName());
    }

    @Override
    protected boolean hasErrorFields() {
        // Only errorEmail is consulted; a null profile name is caught by hasEmptyValues instead of
        // through errorProfileName.
        return ObservableFields.hasValue(this.errorEmail);
    }

    // =========================
    // ACTIONS
    // =========================
    protected void goBack() {
        // Returns to the main profile management target.
        this.accountNavigator.navigateTo(new NewAccountNavigationEvent(
                AccountNavigationStore.Targets.PROFILE_MANAGEMENT_MAIN));
    }
}
