/*
 * Reports and records the user's content ratings through the authentication layer. Ratings are
 * written via the state updater and read back from the flow's context, but only while a profile is
 * signed in.
 */
package br.jalvenex.play.ratings;

import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;

import java.util.Collections;
import java.util.Map;

public class RatingsInteractor {

    private final AuthenticationFlow authenticationFlow;
    private final AuthenticationStateUpdater authenticationStateUpdater;


    public RatingsInteractor(
            AuthenticationFlow authenticationFlow,
            AuthenticationStateUpdater authenticationStateUpdater) {

        this.authenticationFlow = authenticationFlow;
        this.authenticationStateUpdater = authenticationStateUpdater;
    }

    /**
     * Delegates the write to the state updater, so the new rating is kept in the authentication
     * context rather than in this class.
     */
    public void updateRatings(String contentId, int rate) {

        authenticationStateUpdater.updateContextAfterAddingRating(contentId, rate);
    }

    public Map<String, Integer> getUserRatings() {

        AuthenticationState state = authenticationFlow.getContext().getCurrentState();

        // Any state other than the two signed-in ones yields an empty, immutable map, so callers
        // never need a null check.
        if (state != AuthenticationState.SIGNED_IN
                && state != AuthenticationState.SIGNED_IN_SWITCH_PROFILE) {
            return Collections.emptyMap();
        }

        return authenticationFlow.getContext().getProfileDetail().getRated();
    }
}
