/*
 * Coordinates sign-in, sign-up, sign-out and profile token refresh by combining the network
 * source, the cached provider data, the session manager and the local sign-up progress store.
 * Login calls store any returned access tokens in the session manager and cache a provider/token
 * pair. signUp later reads that cache to build its request, so a login must have filled it first.
 * Token saving happens in doOnNext side effects, so it runs only when the returned observable is
 * subscribed. Save failures are logged instead of ending the stream.
 */
package br.jalvenex.android.authentication.repository;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.objects.validation.Preconditions;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.SignInResponse;
import axis.android.sdk.service.model.SignUpRequest;
import axis.android.sdk.service.model.SignUpResponse;
import axis.android.sdk.system.services.log.Logger;

import br.jalvenex.android.authentication.model.SignUpDateMapper;
import br.jalvenex.android.authentication.model.SignUpModel;
import br.jalvenex.android.authentication.model.ToolboxAuthenticationData;
import br.jalvenex.android.authentication.repository.cache.AuthorizationCachedSource;
import br.jalvenex.android.authentication.repository.cache.SignUpProgressLocalSource;
import br.jalvenex.android.authentication.repository.net.AuthorizationNetworkSource;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.Single;

public class AuthorizationRepository {
    private final AuthorizationNetworkSource authorizationNetworkSource;
    private final AuthorizationCachedSource authorizationCachedSource;
    private final SessionManager sessionManager;
    private final SignUpProgressLocalSource signUpProgressLocalSource;
    private final Logger logger;

    public AuthorizationRepository(AuthorizationNetworkSource authorizationNetworkSource, AuthorizationCachedSource authorizationCachedSource, SessionManager sessionManager, SignUpProgressLocalSource signUpProgressLocalSource, Logger logger) {
        this.authorizationNetworkSource = authorizationNetworkSource;
        this.authorizationCachedSource = authorizationCachedSource;
        this.sessionManager = sessionManager;
        this.signUpProgressLocalSource = signUpProgressLocalSource;
        this.logger = logger;
    }

    /**
     * Only a present response triggers saving; an empty Optional passes through untouched and
     * nothing is stored.
     */
    public Observable<Optional<SignInResponse>> login(String username, String password) {
        return authorizationNetworkSource.login(username, password)
                .doOnNext(signInResponseOptional -> {
                    if (signInResponseOptional.isPresent()) {
                        saveAccessTokens(signInResponseOptional.get().getTokens());
                        saveToolboxAuthData(username, password);
                    }
                });
    }

    /**
     * Follows the same flow as login, but the cached provider data is a fixed value rather than
     * the supplied credentials.
     */
    public Observable<Optional<SignInResponse>> loginMpx(String globoId, String globoToken) {
        return authorizationNetworkSource.loginMpx(globoId, globoToken)
                .doOnNext(signInResponseOptional -> {
                    if (signInResponseOptional.isPresent()) {
                        saveAccessTokens(signInResponseOptional.get().getTokens());
                        saveToolboxAuthData("globo", "");
                    }
                });
    }

    /**
     * Reads the cached provider data, builds and sends the request, then saves the tokens from the
     * response; the token list is also emitted to the caller.
     */
    public Observable<List<AccessToken>> signUp(SignUpModel signUpModel) {
        return authorizationCachedSource.getItems()
                .flatMap(authenticationDataList -> prepareSignUp(signUpModel, authenticationDataList))
                .doOnNext(this::saveAccessTokens);
    }

    public boolean isAuthorized() {
        return sessionManager.isAccountAuthorized();
    }

    /**
     * Sign-up progress lives in its own local store, apart from the session tokens;
     * getSignUpProgress reads it back and clearSignUpProgress removes it.
     */
    public Observable<Boolean> saveSignUpProgress(SignUpModel model) {
        return signUpProgressLocalSource.updateItem(model);
    }

    public Observable<Optional<SignUpModel>> getSignUpProgress() {
        return signUpProgressLocalSource.getInstance();
    }

    public Single<Boolean> clearSignUpProgress() {
        return signUpProgressLocalSource.removeAll();
    }

    /**
     * Clearing runs as soon as signOut is called, not on subscription; on success the returned
     * observable emits a single null item and then completes.
     */
    public Observable<Void> signOut() {
        try {
            sessionManager.removeAllTokens();
            authorizationCachedSource.removeAll();
        } catch (NullPointerException e) {
            return Observable.error(e);
        }

        return Observable.just(null);
    }

    /**
     * The token list is emitted unchanged, and a lone user-profile token is also written to the
     * session as a side effect.
     */
    public Observable<List<AccessToken>> getProfileTokens(String profileId) {
        return authorizationNetworkSource.getProfileTokens(profileId)
                .doOnNext(this::updateProfileToken);
    }

    /**
     * toSingle makes the result fail when the cache yields no item or more than one, so callers
     * must expect an error when no login data has been cached.
     */
    public Single<String> getCurrentProvider() {
        return authorizationCachedSource.getSingle()
                .toSingle()
                .map(ToolboxAuthenticationData::getProvider);
    }

    private Observable<List<AccessToken>> prepareSignUp(SignUpModel signUpModel, List<ToolboxAuthenticationData> authenticationData) {
        // Uses the first cached entry. An empty cache throws here, before validation runs, and
        // flatMap turns that exception into an error on the signUp stream.
        ToolboxAuthenticationData data = authenticationData.get(0);
        validateModel(signUpModel);

        // A missing or unparseable birthday becomes null in the request rather than failing the
        // sign-up.
        Optional<String> birthDate = SignUpDateMapper.mapDateFormatForApi(signUpModel.getBirthday());

        // The picture text is parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException; validateModel only guarantees that it is not null.
        SignUpRequest signUpRequest = new SignUpRequest()
                .authProvider(data.getProvider())
                .authToken(data.getToolboxToken())
                .birthday(birthDate.isPresent() ? birthDate.get() : null)
                .cpf(signUpModel.getTaxPayerNumber())
                .email(signUpModel.getEmail())
                .name(signUpModel.getName())
                .profileName(signUpModel.getProfileName())
                .profilePicture(Integer.valueOf(signUpModel.getProfilePicture()))
                .marketingEnabled(signUpModel.getMarketingEnabled());

        return authorizationNetworkSource.signUp(signUpRequest)
                .map(SignUpResponse::getTokens);
    }

    /**
     * Fails fast through Preconditions when the picture or profile name is missing, before any
     * request is built.
     */
    private void validateModel(SignUpModel signUpModel) {
        Preconditions.checkNotNull(signUpModel.getProfilePicture(), "Picture is not selected");
        Preconditions.checkNotNull(signUpModel.getProfileName(), "Profile name is null");
    }

    private void saveToolboxAuthData(String provider, String toolboxToken) {
        ToolboxAuthenticationData authenticationData = new ToolboxAuthenticationData();
        authenticationData.setProvider(provider);
        authenticationData.setToolboxToken(toolboxToken);

        authorizationCachedSource.updateItem(authenticationData);
    }

    /**
     * A null list is ignored so that responses without tokens don't break the stream; encoding or
     * JSON failures are logged and swallowed.
     */
    private void saveAccessTokens(List<AccessToken> accessTokenList) {
        if (accessTokenList != null) {
            try {
                sessionManager.addTokens(accessTokenList);
            } catch (UnsupportedEncodingException | JSONException e) {
                logger.e("Could not save access tokens to session manager", e);
            }
        }
    }

    private void updateProfileToken(List<AccessToken> profileTokenList) {
        try {
            // Only a single user profile token replaces the stored one
            if (!profileTokenList.isEmpty() && profileTokenList.size() == 1
                    && profileTokenList.get(0).getType().compareTo(AccessToken.TypeEnum.USERPROFILE) == 0) {
                sessionManager.addToken(profileTokenList.get(0));
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            logger.e("Could not save profile token to session manager", e);
        }
    }
}
