/*
 * Does nothing when a user is authenticated; meant for callers that must pass a callback but
 * ignore the result.
 */
package app.vending;

import com.selvoro.globovendassdk.domain.callback.AuthenticateUserCallback;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;

public final class EmptyAuthenticateUserCallback implements AuthenticateUserCallback {
    @Override
    public void onUserAuthenticated(AuthenticatedUser authenticatedUser) {

    }
}
