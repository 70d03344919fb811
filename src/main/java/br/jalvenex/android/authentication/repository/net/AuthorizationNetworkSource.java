/*
 * Wraps the remote authorization API for four calls: sign-in with an external provider token,
 * username and password sign-in, user sign-up, and fetching profile access tokens. Each method
 * builds its request model, calls the API proxy created once in the constructor and composes a
 * transformer that turns the raw response into the emitted value. The two sign-in methods emit an
 * Optional, while the others emit the response type directly. Password sign-in uses
 * LoginMpxExceptionTransformer so that HTTP 401 and 403 arrive as LoginMpxException errors.
 */
package br.jalvenex.android.authentication.repository.net;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.api.AuthorizationApi;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.ProfileTokenRequest;
import axis.android.sdk.service.model.SignInMpxRequest;
import axis.android.sdk.service.model.SignInResponse;
import axis.android.sdk.service.model.SignInTokenRequest;
import axis.android.sdk.service.model.SignUpRequest;
import axis.android.sdk.service.model.SignUpResponse;

import br.jalvenex.android.authentication.rx.LoginMpxExceptionTransformer;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class AuthorizationNetworkSource {

    private final AuthorizationApi authorizationApi;

    @Inject
    public AuthorizationNetworkSource(ApiHandler handler) {
        this.authorizationApi = handler.createService(AuthorizationApi.class);
    }

    public Observable<Optional<SignInResponse>> login(String authProvider, String authToken) {
        // The builder setters return the request itself, so the chain yields a filled
        // SignInTokenRequest.
        SignInTokenRequest signInTokenRequest = new SignInTokenRequest()
                .authToken(authToken)
                .authProvider(authProvider);

        // The null second argument is passed to the API unchanged; the safe unwrap transformer
        // produces the Optional result type.
        return authorizationApi.getToolboxAccessToken(signInTokenRequest, null)
                .compose(AppTransformers.unWrapResponseSafeWithErrorOnStream());
    }

    public Observable<Optional<SignInResponse>> loginMpx(String username, String password) {
        SignInMpxRequest signInRequest = new SignInMpxRequest()
                .username(username)
                .password(password);

        // Unlike login, errors here pass through LoginMpxExceptionTransformer, which maps 401 and
        // 403 to LoginMpxException and other error bodies to a plain Exception carrying the
        // service message.
        return authorizationApi.signInMpx(signInRequest, null)
                .compose(LoginMpxExceptionTransformer.unWrapResponseWithLoginMpxErrorOnStream());
    }

    public Observable<SignUpResponse> signUp(SignUpRequest request) {
        return authorizationApi.signUpUser(request)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }

    public Observable<List<AccessToken>> getProfileTokens(String profileId) {

        // Asks only for the CATALOG scope for the given profile id.
        ProfileTokenRequest tokenRequest = new ProfileTokenRequest()
                .addScopesItem(ProfileTokenRequest.ScopesEnum.CATALOG)
                .profileId(profileId);

        // Both trailing nulls are passed through unchanged, and the stream emits the list of
        // tokens returned.
        return authorizationApi.getProfileToken(tokenRequest, null, null)
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }
}
