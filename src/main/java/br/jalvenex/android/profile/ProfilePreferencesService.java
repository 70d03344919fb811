/*
 * Offers profile preference updates, detail updates and lookup, each keyed by profile id and
 * delegated to ProfilePreferencesRepository. The constructor is marked for injection, so the
 * repository is supplied by the dependency graph.
 */
package br.jalvenex.android.profile;

import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ProfileSummary;

import br.jalvenex.android.profile.model.ProfilePreferencesModel;
import br.jalvenex.android.profile.repository.ProfilePreferencesRepository;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;

public class ProfilePreferencesService {
    private final ProfilePreferencesRepository profilePreferencesRepository;

    @Inject
    public ProfilePreferencesService(ProfilePreferencesRepository profilePreferencesRepository) {
        this.profilePreferencesRepository = profilePreferencesRepository;
    }

    public Completable updateProfilePreferences(String profileId,
                                                ProfilePreferencesModel profilePreferencesModel) {
        return profilePreferencesRepository.updateProfilePreferences(profileId, profilePreferencesModel);
    }

    public Completable updateProfileDetails(String profileId, ProfileDetail profileDetail) {
        return profilePreferencesRepository.updateProfileDetails(profileId, profileDetail);
    }

    /**
     * The repository emits Optional of ProfileSummary. Optional::get unwraps it, so callers
     * receive the summary itself instead of checking whether it is present.
     */
    public Observable<ProfileSummary> getProfileById(String profileId) {
        return profilePreferencesRepository.getProfileById(profileId).map(Optional::get);
    }
}
