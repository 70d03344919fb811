/*
 * Single-method callback that receives the AuthenticatedUser for an authenticated user.
 */
package com.selvoro.globovendassdk.domain.callback;

import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;

public interface AuthenticateUserCallback {
    void onUserAuthenticated(AuthenticatedUser user);
}
