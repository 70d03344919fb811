/*
 * Coordinates profile preference writes between a network source and a cached source, and reads
 * profiles by id. A preference update is mapped to a ProfileUpdateRequest, sent over the network,
 * and copied into the cache only after the network call completes. Full detail updates and reads
 * go to the network alone.
 */
package br.jalvenex.android.profile.repository;

import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ProfileSummary;

import br.jalvenex.android.profile.model.ProfilePreferencesModel;
import br.jalvenex.android.profile.model.ProfilePreferencesModelMapper;
import br.jalvenex.android.profile.model.ProfileSummaryMapper;
import br.jalvenex.android.profile.repository.cache.ProfilePreferencesCachedSource;
import br.jalvenex.android.profile.repository.net.ProfilePreferencesNetworkSource;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;

public class ProfilePreferencesRepository {
    private final ProfilePreferencesNetworkSource profilePreferencesNetworkSource;
    private final ProfilePreferencesCachedSource profilePreferencesCachedSource;

    /**
     * Both sources are supplied through javax.inject constructor injection.
     */
    @Inject
    public ProfilePreferencesRepository(ProfilePreferencesNetworkSource profilePreferencesNetworkSource,
                                        ProfilePreferencesCachedSource profilePreferencesCachedSource) {
        this.profilePreferencesNetworkSource = profilePreferencesNetworkSource;
        this.profilePreferencesCachedSource = profilePreferencesCachedSource;
    }

    /**
     * The mapper runs as soon as this method is called, so a null audio preference throws here
     * rather than through the Completable. doOnCompleted writes the cache only after success, so a
     * failed request leaves the cached preferences unchanged.
     */
    public Completable updateProfilePreferences(String profileId, ProfilePreferencesModel updatedProfilePreferencesModel) {
        return this.profilePreferencesNetworkSource.updateProfileDetails(
                profileId,
                ProfilePreferencesModelMapper.map(updatedProfilePreferencesModel)
            ).doOnCompleted(() -> this.profilePreferencesCachedSource.updateItem(updatedProfilePreferencesModel));
    }

    /**
     * Sends the whole detail as an update request, but unlike updateProfilePreferences it leaves
     * the cache untouched.
     */
    public Completable updateProfileDetails(String profileId, ProfileDetail updatedProfileDetail) {
        return this.profilePreferencesNetworkSource.updateProfileDetails(
            profileId,
            ProfileSummaryMapper.map(updatedProfileDetail)
        );
    }

    public Observable<Optional<ProfileSummary>> getProfileById(String id) {
        return this.profilePreferencesNetworkSource.getProfile(id);
    }
}
