/*
 * Provides profile recommendations by forwarding to ProfileRecommendationsRepository. The list
 * comes back wrapped in Optional, so subscribers must handle the case where it is absent.
 */
package br.jalvenex.android.profile;

import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.ItemList;

import br.jalvenex.android.profile.repository.ProfileRecommendationsRepository;

import rx.Observable;

public class ProfileRecommendationsService {
    private final ProfileRecommendationsRepository recommendationsRepository;

    public ProfileRecommendationsService(ProfileRecommendationsRepository recommendationsRepository) {
        this.recommendationsRepository = recommendationsRepository;
    }

    public Observable<Optional<ItemList>> getProfileRecommendations() {
        return recommendationsRepository.getProfileRecommendations();
    }
}
