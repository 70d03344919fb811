/*
 * Shared base for screens that list the account's profiles. The constructor reads the profile
 * images and the per-account profile limit from config. init builds the observable profile list
 * from the authentication context's account, marking the primary profile and attaching images.
 * reloadProfiles rebuilds the list later from whatever account the context holds at that time.
 */
package br.jalvenex.play.profile.viewmodels;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.config.model.ConfigUtil;
import br.jalvenex.android.profile.model.ProfileDisplayModel;
import br.jalvenex.android.profile.model.ProfileDisplayModelMapper;
import br.jalvenex.android.profile.model.ProfileImageMapper;
import br.jalvenex.android.profile.model.ProfileImageModel;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import java.util.List;

import rx.Observable;

public abstract class ProfilesListBaseViewModel extends JalvenexViewModel {
    public ObservableList<ProfileDisplayModel> profilesList = new ObservableArrayList<>();
    /**
     * Holds 0 only until setMaximumProfiles runs, which the constructor does, so subclasses see
     * the configured limit.
     */
    public ObservableField<Integer> maxProfileCount = new ObservableField<>(0);
    protected final AuthenticationContext authenticationContext;
    protected final List<ProfileImageModel> images;
    protected final AccountNavigator accountNavigator;

    public ProfilesListBaseViewModel(AuthenticationContext authenticationContext,
                                     ConfigModel configModel,
                                     AccountNavigator accountNavigator) {
        this.authenticationContext = authenticationContext;
        this.images = ProfileImageMapper.mapList(configModel.getAppConfig().getProfileImages());
        this.accountNavigator = accountNavigator;
        setMaximumProfiles(configModel);
    }

    @Override
    public Observable<Void> init() {
        loadProfiles();
        // Emits a single null item and then completes; the list is already filled by the time
        // subscribers receive it.
        return Observable.just(null);
    }


    // =========================
    // INTERNAL METHODS
    // =========================
    private void loadProfiles() {
        // The primary profile id is passed to the mapper together with the profile list and the
        // image models.
        String primaryProfileId = authenticationContext.getAccount().getPrimaryProfileId();
        // Clearing first makes repeated loads replace the entries rather than append duplicates.
        profilesList.clear();
        profilesList.addAll(ProfileDisplayModelMapper.mapToList(
                authenticationContext.getAccount().getProfiles(),
                primaryProfileId, images));
        notifyChange();
    }

    private void setMaximumProfiles(ConfigModel configModel) {
        // The limit comes from the custom integer field "MaxProfilesPerAccount" in the general
        // section of the app config.
        maxProfileCount.set(ConfigUtil.getCustomConfigFieldIntegerValue(
                configModel.getAppConfig().getGeneral(),
                "MaxProfilesPerAccount"));
    }

    public boolean hasMaximumProfilesBeenReached() {
        // True once the count reaches or exceeds the limit. For example, with a maximum of 5, five
        // or more profiles give true and four give false.
        return (profilesList.size() - maxProfileCount.get()) >= 0;
    }

    public int getMaximumProfilesCount() {
        return maxProfileCount.get();
    }

    // =========================
    // Inherited BOTH METHODS
    // =========================
    protected void reloadProfiles() {
        // The list is rebuilt from the context's current account, so profile changes show up only
        // after the context itself has been updated.
        profilesList.clear();
        loadProfiles();
    }
}
