/*
 * Runs sign-in, sign-up, profile switching, auto sign-in and sign-out as Rx streams over three
 * repositories. The authorization repository supplies tokens and login responses, and the account
 * and profile repositories then supply the data that fills a SignInResultModel. Successful paths
 * share one shape: fetch the account, record the current provider (skipped by plain token login),
 * fetch the profile, and emit the same model instance after it has been filled step by step. Each
 * call builds its own model, so results are not shared between calls.
 */
package br.jalvenex.android.authentication;

import android.support.annotation.NonNull;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.SignInResponse;

import br.jalvenex.android.authentication.model.SignInResult;
import br.jalvenex.android.authentication.model.SignInResultModel;
import br.jalvenex.android.authentication.model.SignUpModel;
import br.jalvenex.android.authentication.repository.AccountRepository;
import br.jalvenex.android.authentication.repository.AuthorizationRepository;
import br.jalvenex.android.authentication.repository.ProfileRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;

import static br.jalvenex.android.authentication.model.SignInResult.FAILED;
import static br.jalvenex.android.authentication.model.SignInResult.LOGGED_IN;
import static br.jalvenex.android.authentication.model.SignInResult.REQUIRE_SIGNUP;

public class AuthenticationService {

    private final AuthorizationRepository authorizationRepository;
    private final ProfileRepository profileDetailsRepository;
    private final AccountRepository accountRepository;

    @Inject
    public AuthenticationService(AuthorizationRepository authorizationRepository,
                                 ProfileRepository profileDetailsRepository,
                                 AccountRepository accountRepository) {
        this.authorizationRepository = authorizationRepository;
        this.profileDetailsRepository = profileDetailsRepository;
        this.accountRepository = accountRepository;
    }

    /**
     * Errors from the login or from the follow-up account and profile fetches end as a single
     * FAILED result rather than an error signal.
     */
    public Observable<SignInResultModel> loginWithToken(@NonNull String userName, @NonNull String password) {
        return authorizationRepository.login(userName, password)
                .flatMap(this::validate)
                .compose(AppTransformers.consumeError())
                .onErrorReturn(e -> new SignInResultModel(SignInResult.FAILED));
    }

    /**
     * Unlike loginWithToken, no error handler is attached here, so failures reach the subscriber
     * as errors.
     */
    public Observable<SignInResultModel> loginMpx(@NonNull String userName, @NonNull String password) {
        return authorizationRepository.loginMpx(userName, password)
                .flatMap(this::validateMpx);
    }

    public Observable<SignInResultModel> signUp(SignUpModel signUpModel) {
        // Sign-up progress is cleared only when the result is LOGGED_IN; a FAILED result leaves it
        // stored.
        return prepareResultFromTokensObservable(authorizationRepository.signUp(signUpModel)).doOnNext(model -> {
            if (model.getStatus() == LOGGED_IN) {
                authorizationRepository.clearSignUpProgress();
            }
        });
    }

    public Observable<SignInResultModel> autoSignIn() {
        // The model starts as FAILED and is filled in place. Its status becomes LOGGED_IN only
        // once the profile arrives, and errors are not caught here.
        SignInResultModel onFailedResult = new SignInResultModel(FAILED);
        // Without authorization, no repository call is made and FAILED is emitted at once.
        if (!isAuthorized()) {
            return Observable.just(onFailedResult);
        }

        return accountRepository.getAccount()
                .doOnNext(onFailedResult::setAccount)
                .compose(AppTransformers.doOnNextAwait(account -> setCurrentProvider(onFailedResult).toObservable()))
                .flatMap(account -> profileDetailsRepository.getProfile())
                .doOnNext(onFailedResult::setProfileDetail)
                .map(profileDetail -> {
                    onFailedResult.setStatus(LOGGED_IN);
                    return onFailedResult;
                });
    }

    public Observable<Boolean> saveSignUpProgress(SignUpModel model) {
        return authorizationRepository.saveSignUpProgress(model);
    }

    public Observable<Optional<SignUpModel>> getSignUpProgress() {
        return authorizationRepository.getSignUpProgress();
    }

    public boolean isAuthorized() {
        return authorizationRepository.isAuthorized();
    }

    /**
     * Legacy caches are cleared for each value the sign-out stream emits, so an empty or failing
     * sign-out leaves them intact.
     */
    public Observable<Void> signOut() {
        return authorizationRepository.signOut()
                .doOnNext(none -> {
                    accountRepository.clearLegacyCache();
                    profileDetailsRepository.clearLegacyCache();
                });
    }

    public Observable<SignInResultModel> switchProfile(String profileId) {
        return prepareResultFromTokensObservable(authorizationRepository.getProfileTokens(profileId));
    }

    public Observable<Void> stopSignUp() {
        // Progress is cleared only after sign-out has emitted, and after the cache clearing inside
        // signOut.
        return signOut()
                .doOnNext(none -> authorizationRepository.clearSignUpProgress());
    }

    public Observable<ProfileDetail> getProfile() {
        return profileDetailsRepository.getProfile();
    }

    // -----------------------------------------
    // private

    private Observable<SignInResultModel> validate(Optional<SignInResponse> response) {
        // An absent response means FAILED; a present response with any status other than
        // SUCCESSFUL is treated as needing sign-up.
        if (response.isPresent()) {
            if (response.get().getStatus() == SignInResponse.StatusEnum.SUCCESSFUL) {
                // The status is set to LOGGED_IN up front, and the account and profile are
                // attached as they arrive; the current provider is not looked up on this path.
                SignInResultModel result = new SignInResultModel(LOGGED_IN);
                return accountRepository.getAccount()
                        .doOnNext(result::setAccount)
                        .flatMap(account -> getProfile())
                        .doOnNext(result::setProfileDetail)
                        .map(profileDetail -> result);
            } else {
                return Observable.just(new SignInResultModel(REQUIRE_SIGNUP));
            }
        }

        return Observable.just(new SignInResultModel(FAILED));
    }

    /**
     * Stricter than validate: only CREATED leads to REQUIRE_SIGNUP, while any other non-successful
     * status falls through to FAILED, as does an absent response.
     */
    private Observable<SignInResultModel> validateMpx(Optional<SignInResponse> response) {
        if (response.isPresent()) {
            if (response.get().getStatus() == SignInResponse.StatusEnum.SUCCESSFUL) {
                SignInResultModel result = new SignInResultModel(LOGGED_IN);
                // The account is stored first, then the provider lookup is composed in ahead of
                // the profile fetch, so the emitted model holds all three.
                return accountRepository.getAccount()
                        .doOnNext(result::setAccount)
                        .compose(AppTransformers.doOnNextAwait(account -> setCurrentProvider(result).toObservable()))
                        .flatMap(account -> getProfile())
                        .doOnNext(result::setProfileDetail)
                        .map(profileDetail -> result);
            } else if (response.get().getStatus() == SignInResponse.StatusEnum.CREATED) {
                return Observable.just(new SignInResultModel(REQUIRE_SIGNUP));
            }
        }

        return Observable.just(new SignInResultModel(FAILED));
    }

    /**
     * Receiving tokens flips the shared model to LOGGED_IN before the account, provider and
     * profile are attached. Any error, even after that flip, yields a fresh FAILED model, so
     * partial data is dropped.
     */
    private Observable<SignInResultModel> prepareResultFromTokensObservable(Observable<List<AccessToken>> preRequestObservable) {
        SignInResultModel onErrorResultModel = new SignInResultModel(FAILED);

        return preRequestObservable
                .doOnNext(tokens -> onErrorResultModel.setStatus(LOGGED_IN))
                .flatMap(tokens -> accountRepository.getAccount())
                .doOnNext(onErrorResultModel::setAccount)
                .compose(AppTransformers.doOnNextAwait(account -> setCurrentProvider(onErrorResultModel).toObservable()))
                .flatMap(account -> getProfile())
                .doOnNext(onErrorResultModel::setProfileDetail)
                .map(profileDetail -> onErrorResultModel)
                .onErrorReturn(e -> new SignInResultModel(FAILED));
    }

    /**
     * Writes the provider into the given model on success; the Single still emits the string to
     * whoever composes it.
     */
    private Single<String> setCurrentProvider(SignInResultModel onFailedResult) {
        return authorizationRepository.getCurrentProvider()
                .doOnSuccess(onFailedResult::setCurrentProvider);
    }
}
