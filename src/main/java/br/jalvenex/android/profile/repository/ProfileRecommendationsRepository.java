/*
 * Provides profile recommendations by forwarding to ProfileRecommendationsNetworkSource and keeps
 * no state beyond that source.
 */
package br.jalvenex.android.profile.repository;

import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.ItemList;

import br.jalvenex.android.profile.repository.net.ProfileRecommendationsNetworkSource;

import rx.Observable;

public class ProfileRecommendationsRepository {
    private final ProfileRecommendationsNetworkSource profileRecommendationsNetworkSource;

    public ProfileRecommendationsRepository(ProfileRecommendationsNetworkSource profileRecommendationsNetworkSource) {
        this.profileRecommendationsNetworkSource = profileRecommendationsNetworkSource;
    }

    public rx.Observable<Optional<ItemList>> getProfileRecommendations() {
        // The observable is returned as-is, so an empty Optional or an error from the source
        // reaches the caller unchanged.
        rx.Observable<Optional<ItemList>> itemList =
                profileRecommendationsNetworkSource.getProfileRecommendations();

        return itemList;
    }

}
