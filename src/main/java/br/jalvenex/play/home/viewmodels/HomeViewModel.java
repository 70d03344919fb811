/*
 * Holds the home screen's state and logic on top of authentication, account alerts and remote
 * configuration. init can start an auto sign-in. The onSignedIn, onSignedInPromptProfile and
 * onSignOut streams call authenticationFlow.update() and then pass through only the matching next
 * state. Each matching state triggers a forced configuration reload. The getters read the profile,
 * subscriptions, custom config fields and navigation from the currently loaded config model,
 * mostly through Optional chains that return null or false when a link is missing. Errors from the
 * service calls are reported to the view through pushMessage.
 */
package br.jalvenex.play.home.viewmodels;

import android.support.annotation.Nullable;
import android.webkit.URLUtil;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.util.CustomFieldsUtils;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.AccountAlert;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.AppConfigGeneral;
import axis.android.sdk.service.model.NavEntry;
import axis.android.sdk.service.model.Navigation;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.Subscription;

import br.jalvenex.android.account.alert.AlertService;
import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.authentication.model.SignInResult;
import br.jalvenex.android.config.model.ConfigUtil;
import br.jalvenex.android.profile.model.ProfileImageMapper;
import br.jalvenex.android.profile.model.ProfileImageModel;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;
import br.jalvenex.play.configuration.ConfigurationInteractor;
import br.jalvenex.play.help.ZendeskManager;
import br.jalvenex.play.navigation.weburl.SupportUrlHelper;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import com.annimon.stream.Stream;

import java.util.List;
import java.util.Map;

import rx.Observable;

import static axis.android.sdk.client.rx.AppTransformers.consumeError;
import static axis.android.sdk.client.rx.AppTransformers.doOnNextAwait;
import static axis.android.sdk.client.rx.AppTransformers.mapToVoid;
import static axis.android.sdk.client.rx.AppTransformers.setSchedulers;
import static axis.android.sdk.objects.Objects.isNotNull;

public class HomeViewModel extends JalvenexViewModel {

    private final AuthenticationService authenticationService;
    private final AlertService alertService;
    private final AuthenticationFlow authenticationFlow;
    private final ZendeskManager zendeskManager;
    private final ConfigurationInteractor configurationInteractor;

    private final AuthenticationStateUpdater authenticationStateUpdater;

    public HomeViewModel(AuthenticationFlow authenticationFlow,
                         AuthenticationService authenticationService,
                         AlertService alertService,
                         ZendeskManager zendeskManager,
                         AuthenticationStateUpdater authenticationStateUpdater,
                         ConfigurationInteractor configurationInteractor) {
        this.authenticationFlow = authenticationFlow;
        this.authenticationService = authenticationService;
        this.alertService = alertService;
        this.zendeskManager = zendeskManager;
        this.authenticationStateUpdater = authenticationStateUpdater;
        this.configurationInteractor = configurationInteractor;
    }

    @Override
    public Observable<Void> init() {
        // An auto sign-in runs only when the service reports a stored authorization while the flow
        // is still NOT_CONNECTED. In every other case the returned Observable completes at once
        // without emitting. The flow context is updated only for a LOGGED_IN result.
        if (authenticationService.isAuthorized()
                && authenticationFlow.getContext().getCurrentState() == AuthenticationState.NOT_CONNECTED) {
            return authenticationService.autoSignIn()
                    .compose(setSchedulers())
                    .compose(consumeError())
                    .doOnNext(signInModel -> {
                        if (signInModel.getStatus() == SignInResult.LOGGED_IN) {
                            authenticationStateUpdater.updateContextAfterAutoSignIn(signInModel);
                        }
                    })
                    .compose(mapToVoid());
        }
        return Observable.empty();
    }

    public boolean hasInitialised() {
        // Returns true when signed out, or when authorized and the flow has reached SIGNED_IN. For
        // example, an authorized user whose flow is still NOT_CONNECTED yields false until init's
        // auto sign-in moves the state on.
        return !authenticationService.isAuthorized() || (authenticationService.isAuthorized()
                && authenticationFlow.getContext().getCurrentState() == AuthenticationState.SIGNED_IN);
    }

    /**
     * fires when signIn event is triggered and updated all data config
     */
    public Observable<AuthenticationState> onSignedIn() {
        return getSignInObservable(AuthenticationState.SIGNED_IN)
                .compose(setSchedulers());
    }

    public Observable<AuthenticationState> onSignedInPromptProfile() {
        return getSignInObservable(AuthenticationState.SIGNED_IN_SWITCH_PROFILE)
                .compose(setSchedulers());
    }

    /**
     * This reuses the same filtered stream as the sign-in callbacks, so a sign-out also triggers a
     * forced configuration reload before subscribers see SIGNED_OUT.
     */
    public Observable<AuthenticationState> onSignOut() {
        return getSignInObservable(AuthenticationState.SIGNED_OUT)
                .compose(setSchedulers());
    }

    public void requestSignOut() {
        // The flow moves to signed-out only after the service call succeeds. On failure, the flow
        // state is left unchanged and only the error message is pushed.
        authenticationService.signOut()
                .compose(setSchedulers())
                .subscribe(aVoid -> authenticationFlow.signOut(),
                        error -> pushMessage(error.getMessage()));
    }

    @Nullable
    public String getUserName() {
        // Each step tolerates null, so a missing context, profile or name all yield null.
        return Optional.ofNullable(authenticationFlow.getContext())
                .map(AuthenticationContext::getProfileDetail)
                .map(ProfileDetail::getName)
                .orElse(null);
    }

    @Nullable
    public String getAvatarImageUrl() {
        // The context is read here without a null check, but a null profileDetail is guarded by
        // the when() step. A missing config or app config, an empty profile-image map, or a
        // profile without a picture gives null.
        ProfileDetail profileDetail = authenticationFlow.getContext().getProfileDetail();
        return Optional.ofNullable(configurationInteractor.getConfigModel())
                .when(() -> isNotNull(profileDetail))
                .map(ConfigModel::getAppConfig)
                .map(AppConfig::getProfileImages)
                .whenNot(Map::isEmpty)
                .map(ProfileImageMapper::mapList)
                .when(() -> isNotNull(profileDetail.getProfilePicture()))
                .map(list -> findImage(list, profileDetail.getProfilePicture().toString()))
                .orElse(null);
    }

    private String findImage(List<ProfileImageModel> list, String profileImages) {
        // findImage looks for the image whose id equals the profile picture string and otherwise
        // falls back to the first image in the list. For ids ["a","b"], picture "b" gives b's
        // image, picture "z" gives a's image, and an empty list gives null.
        return Stream.of(list)
                .filter(profileImageModel -> profileImageModel.getId().equals(profileImages))
                .findFirst()
                .or(() -> Stream.of(list).findFirst())
                .map(ProfileImageModel::getImage)
                .orElse(null);
    }

    public AuthenticationContext getAuthenticationContext() {
        return authenticationFlow.getContext();
    }

    public Subscription.StatusEnum getAccountSubscriptionStatus() {
        // Only the first subscription's status is reported; an empty subscription list gives null.
        List<Subscription> subscriptions = getAuthenticationContext().getAccount().getSubscriptions();
        return subscriptions.isEmpty() ? null : subscriptions.get(0).getStatus();
    }

    public boolean getD2CFeatureEnable(){
        // A missing config, app config or general section yields false.
        return Optional.ofNullable(configurationInteractor.getConfigModel())
                .map(ConfigModel::getAppConfig)
                .map(AppConfig::getGeneral)
                .map(siteGeneral -> CustomFieldsUtils.getCustomFieldBooleanValue(siteGeneral.getCustomFields(), "d2c_feature_enabled"))
                .orElse(false);
    }

    public Observable<AccountAlert> getGloboAlerts() {
        // An error is pushed to the view before consumeError is applied to the stream. Only the
        // first alert of a non-null, non-empty list is emitted; an empty list emits nothing.
        return alertService.getAlerts()
                .compose(setSchedulers())
                .doOnError(throwable -> pushMessage(throwable.getMessage()))
                .compose(consumeError())
                .filter(objects -> isNotNull(objects) && !objects.isEmpty())
                .map(objects -> objects.get(0));
    }

    public void disposeGloboAlert(String alertId) {
        // The result is not returned, and both subscriber callbacks are empty, so the caller gets
        // no signal of completion or failure beyond any pushed message.
        alertService.disposeAlert(alertId)
                .compose(setSchedulers())
                .doOnError(throwable -> pushMessage(throwable.getMessage()))
                .compose(consumeError())
                .subscribe(none -> { }, throwable -> { });
    }

    public boolean isAuthenticated() {
        return authenticationService.isAuthorized();
    }

    @Nullable
    public String getWebsiteUrl() {
        // Returns null when the config model, app config or general section is missing, as well as
        // when the website URL itself is null.
        return getAppConfigGeneral()
                .map(AppConfigGeneral::getWebsiteUrl)
                .orElse(null);
    }

    @Nullable
    public String getHowToSubscribeUrl() {
        return getAppConfigGeneral()
                .map(SupportUrlHelper::getHowToSubscribeUrl)
                .orElse(null);
    }

    @Nullable
    public String getTermsAndConditionsUrl() {
        return getAppConfigGeneral()
                .map(SupportUrlHelper::getTermsAndConditionsUrl)
                .orElse(null);
    }

    /**
     * This shared lookup underlies every URL and custom-field getter, so they all resolve against
     * whichever config model the interactor holds at call time.
     */
    private Optional<AppConfigGeneral> getAppConfigGeneral() {
        return Optional.ofNullable(configurationInteractor.getConfigModel())
                .map(ConfigModel::getAppConfig)
                .map(AppConfig::getGeneral);
    }

    public String getForcedAppUpdate() {
        // The value is read as a string from the general section's custom fields under the
        // "android_fau" key, and is null when that section is unavailable.
        return getAppConfigGeneral()
                .map(appConfigGeneral -> ConfigUtil.getCustomConfigFieldStringValue(appConfigGeneral, "android_fau"))
                .orElse(null);
    }

    public String getGloboPaymentUrl() {
        return getAppConfigGeneral()
                .map(appConfigGeneral -> ConfigUtil.getCustomConfigFieldStringValue(appConfigGeneral, "GLOBO_PAYMENT_LINK"))
                .orElse(null);
    }

    public Navigation getNavigation() {
        // Unlike the Optional-based readers, this dereferences the config model directly, so a
        // configuration must already be loaded.
        return configurationInteractor.getConfigModel().getNavigation();
    }

    private Observable<AuthenticationState> getSignInObservable(AuthenticationState expectedState) {
        // update() runs as soon as this method is called, before anyone subscribes. Every state
        // other than expectedState is dropped, and each match passes through doOnNextAwait with a
        // forced reloadConfig.
        authenticationFlow.update();
        return authenticationFlow.getNextState()
                .filter(authenticationState -> authenticationState == expectedState)
                .compose(doOnNextAwait(aState -> reloadConfig()));
    }

    private Observable<AppConfig> reloadConfig() {
        // Passing true forces a reload. Errors are pushed to the view but still travel down the
        // returned stream.
        return configurationInteractor.loadConfiguration(true)
                .compose(setSchedulers())
                .doOnError(throwable -> pushMessage(throwable.getMessage()));
    }

    public boolean isGloboUserUrl(String url) {
        // Only the grandchildren under the account entry's first child are searched. The URL must
        // also pass URLUtil.isValidUrl and equal an entry path exactly. For example, a valid URL
        // equal to the second grandchild's path gives true, while an empty child list or a missing
        // navigation gives false.
        return Optional.ofNullable(getNavigation())
                .map(Navigation::getAccount)
                .map(NavEntry::getChildren)
                .whenNot(List::isEmpty)
                .map(navEntryList -> navEntryList.get(0))
                .map(NavEntry::getChildren)
                .map(navEntryList -> Stream.of(navEntryList)
                        .anyMatch(navEntry -> URLUtil.isValidUrl(url) && StringUtils.isEqual(url, navEntry.getPath())))
                .orElse(false);
    }

    public boolean isFooterUrl(String url) {
        // This applies the same two-level lookup as isGloboUserUrl, but under the footer entry, so
        // only paths beneath the footer's first child can match.
        return Optional.ofNullable(getNavigation())
                .map(Navigation::getFooter)
                .map(NavEntry::getChildren)
                .whenNot(List::isEmpty)
                .map(navEntries -> navEntries.get(0))
                .map(NavEntry::getChildren)
                .map(navEntryList -> Stream.of(navEntryList)
                        .anyMatch(navEntry -> URLUtil.isValidUrl(url) && StringUtils.isEqual(url, navEntry.getPath())))
                .orElse(false);
    }

}
