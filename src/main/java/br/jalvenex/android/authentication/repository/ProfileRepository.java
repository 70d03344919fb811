/*
 * Loads profile detail from the network and stores each emitted value in the shared ProfileModel
 * as a side effect before it reaches the subscriber. Nothing is fetched or stored until
 * subscription. clearLegacyCache resets the model by setting its profile to null.
 */
package br.jalvenex.android.authentication.repository;

import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.service.model.ProfileDetail;

import br.jalvenex.android.authentication.repository.net.ProfileDetailNetworkSource;

import javax.inject.Inject;

import rx.Observable;

public class ProfileRepository {
    private final ProfileDetailNetworkSource profileDetailNetworkSource;
    private final ProfileModel profileModel;

    @Inject
    public ProfileRepository(ProfileDetailNetworkSource profileDetailNetworkSource, ProfileModel profileModel) {
        this.profileDetailNetworkSource = profileDetailNetworkSource;
        this.profileModel = profileModel;
    }

    public Observable<ProfileDetail> getProfile() {
        return profileDetailNetworkSource.getProfileDetail()
                .doOnNext(profileModel::setProfile);
    }

    @Deprecated
    public void clearLegacyCache() {
        profileModel.setProfile(null);
    }
}
