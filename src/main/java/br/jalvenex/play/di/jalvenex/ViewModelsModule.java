/*
 * Gives Dagger one way to build each screen's view model, plus a few helpers: the pin-entry
 * mediator, the watch-video handler, the analytics mediator and the DRM and concurrency-lock
 * handlers. Each is built from services bound in other modules. When a component needs one of
 * these types, it calls the matching method with arguments it has already resolved. Some results
 * feed other methods here: CategoryViewModel draws on the PageViewModel built below,
 * ItemDetailViewModel on the WatchVideoHandler, and many view models on PinEntryMediator. No
 * method carries a scope annotation, so every request produces a new object and this module keeps
 * no shared state.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.account.bookmark.BookmarkService;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.ui.ActionsMediator;
import axis.android.sdk.client.ui.AnalyticsMediator;
import axis.android.sdk.system.services.net.NetworkDetector;

import br.jalvenex.android.account.AccountService;
import br.jalvenex.android.account.alert.AlertService;
import br.jalvenex.android.account.password.PasswordService;
import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.content.ItemActionsService;
import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.android.page.PageService;
import br.jalvenex.android.pin.PinService;
import br.jalvenex.android.profile.ProfileMyListService;
import br.jalvenex.android.profile.ProfilePreferencesService;
import br.jalvenex.android.profile.ProfileRecommendationsService;
import br.jalvenex.android.profile.ProfileService;
import br.jalvenex.android.providers.ProviderDomainService;
import br.jalvenex.android.search.SearchService;
import br.jalvenex.android.video.VideoService;
import br.jalvenex.android.watched.WatchedHistoryService;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.account.viewmodels.AccountDetailsDisplayViewModel;
import br.jalvenex.play.account.viewmodels.AccountEditDetailsViewModel;
import br.jalvenex.play.account.viewmodels.AccountSettingsHeaderViewModel;
import br.jalvenex.play.account.viewmodels.AccountSettingsViewModel;
import br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel;
import br.jalvenex.play.account.viewmodels.MpxChangePasswordViewModel;
import br.jalvenex.play.account.viewmodels.ParentalLockEditViewModel;
import br.jalvenex.play.account.viewmodels.ParentalLockViewModel;
import br.jalvenex.play.account.viewmodels.PinChangeViewModel;
import br.jalvenex.play.account.viewmodels.PinCreateModalViewModel;
import br.jalvenex.play.account.viewmodels.PinCreateViewModel;
import br.jalvenex.play.account.viewmodels.PinResetViewModel;
import br.jalvenex.play.account.viewmodels.ProfileDisplayViewModel;
import br.jalvenex.play.account.viewmodels.ProfilePreferencesViewModel;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.JalvenexAnalyticsMediator;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.interactors.DeviceInteractor;
import br.jalvenex.play.authentication.viewmodels.GuestViewModel;
import br.jalvenex.play.authentication.viewmodels.MpxForgotEmailResetViewModel;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordEditViewModel;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResendViewModel;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordResetViewModel;
import br.jalvenex.play.authentication.viewmodels.MpxForgotPasswordViewModel;
import br.jalvenex.play.authentication.viewmodels.MpxSignedInCancelledViewModel;
import br.jalvenex.play.authentication.viewmodels.OAuthViewModel;
import br.jalvenex.play.authentication.viewmodels.ProfileCompleteViewModel;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxCancelledViewModel;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxViewModel;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsViewModel;
import br.jalvenex.play.authentication.viewmodels.ProvidersViewModel;
import br.jalvenex.play.authentication.viewmodels.RocketSignInViewModel;
import br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel;
import br.jalvenex.play.authentication.viewmodels.SignInSelectionViewModel;
import br.jalvenex.play.configuration.ConfigurationInteractor;
import br.jalvenex.play.devices.services.DeviceInformationService;
import br.jalvenex.play.devices.viewmodels.DeviceActivateViewModel;
import br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel;
import br.jalvenex.play.devices.viewmodels.DeviceManagementListViewModel;
import br.jalvenex.play.devices.viewmodels.DeviceRenameViewModel;
import br.jalvenex.play.help.ZendeskManager;
import br.jalvenex.play.home.viewmodels.HomeViewModel;
import br.jalvenex.play.itemdetail.viewmodels.ItemDetailViewModel;
import br.jalvenex.play.itemdetail.viewmodels.handlers.WatchVideoHandler;
import br.jalvenex.play.mylist.MyListEventsPublisher;
import br.jalvenex.play.mylist.viewmodels.MyListViewModel;
import br.jalvenex.play.mylist.viewmodels.NavigationMyListViewModel;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.page.model.PageViewModel;
import br.jalvenex.play.player.drm.DrmHandler;
import br.jalvenex.play.player.drm.DrmHandlerImpl;
import br.jalvenex.play.player.event.EventTracker;
import br.jalvenex.play.player.lock.ConcurrencyLockHandler;
import br.jalvenex.play.player.lock.ConcurrencyLockHandlerImpl;
import br.jalvenex.play.player.viewmodels.NewPlayerViewModel;
import br.jalvenex.play.player.viewmodels.PlayerViewModel;
import br.jalvenex.play.profile.viewmodels.ProfileCreateViewModel;
import br.jalvenex.play.profile.viewmodels.ProfileEditViewModel;
import br.jalvenex.play.profile.viewmodels.ProfileManagementViewModel;
import br.jalvenex.play.profile.viewmodels.ProfileSwitchViewModel;
import br.jalvenex.play.search.viewmodels.SearchViewModel;
import br.jalvenex.play.splash.SplashViewModel;
import br.jalvenex.play.ui.common.CategoryViewModel;
import br.jalvenex.play.ui.common.viewmodels.BaseConfigurationViewModel;
import br.jalvenex.play.ui.dialogs.viewmodels.MessageDialogViewModel;
import br.jalvenex.play.watched.viewmodels.WatchedHistoryViewModel;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * The provider methods are instance methods, so a component using this module needs a
 * ViewModelsModule instance; the factory classes below hold one and call through it. Dagger picks
 * a binding by return type and qualifier, not by method name. Method names matter only to code
 * that calls them directly, such as those factories.
 */
@Module
public class ViewModelsModule {

    /**
     * Arguments go to the constructor in the order they arrive. Every parameter type needs a
     * binding in the component, or the component fails to compile.
     */
    @Provides
    ProvidersViewModel providesProvidersViewModel(ProviderDomainService providerDomainService,
            AuthenticationEventObserver observer, ConfigModel configModel) {
        return new ProvidersViewModel(providerDomainService, observer, configModel);
    }

    /**
     * The forgot-password, email-reset, password-reset, edit and resend methods below all take
     * AuthenticationFlow and AuthenticationEventObserver. Whether these screens share one flow and
     * observer or get fresh ones depends on how those types are bound, not on this module.
     */
    @Provides
    MpxForgotPasswordViewModel providesMpxForgotPasswordViewModel(AuthenticationFlow flow,
            AuthenticationEventObserver observer, PasswordService passwordService, ConfigModel configModel) {
        return new MpxForgotPasswordViewModel(flow, observer, passwordService, configModel);
    }

    /**
     * Needs only PasswordService, so unlike the forgot-password screens it has no
     * AuthenticationFlow or event observer to report through.
     */
    @Provides
    MpxChangePasswordViewModel providesMpxChangePasswordViewModel(PasswordService passwordService) {
        return new MpxChangePasswordViewModel(passwordService);
    }

    @Provides
    MpxForgotEmailResetViewModel providesMpxForgotEmailResetViewModel(AuthenticationFlow flow,
            AuthenticationEventObserver observer, PasswordService passwordService) {
        return new MpxForgotEmailResetViewModel(flow, observer, passwordService);
    }

    @Provides
    MpxForgotPasswordResetViewModel providesMpxForgotPasswordResetViewModel(AuthenticationFlow flow,
            AuthenticationEventObserver observer, ConfigModel configModel) {
        return new MpxForgotPasswordResetViewModel(flow, observer, configModel);
    }

    @Provides
    MpxForgotPasswordEditViewModel providesMpxForgotPasswordEditViewModel(AuthenticationFlow flow,
            AuthenticationEventObserver observer, PasswordService passwordService) {
        return new MpxForgotPasswordEditViewModel(flow, observer, passwordService);
    }

    @Provides
    MpxForgotPasswordResendViewModel providesMpxForgotPasswordResendViewModel(
            AuthenticationFlow flow, AuthenticationEventObserver observer, PasswordService passwordService) {
        return new MpxForgotPasswordResendViewModel(flow, observer, passwordService);
    }

    /**
     * SignInMpxViewModel and GuestViewModel both start from ProviderDomainService. The sign-in one
     * also takes AuthenticationService.
     */
    @Provides
    SignInMpxViewModel providesSignInMpxViewModel(ProviderDomainService providerDomainService,
            AuthenticationEventObserver observer,
            AuthenticationService authenticationService, ConfigModel configModel) {
        return new SignInMpxViewModel(providerDomainService, observer, authenticationService, configModel);
    }

    @Provides
    MpxSignedInCancelledViewModel providesMpxSignedInCancelledViewModel(
            AuthenticationEventObserver authenticationEventObserver,
            AuthenticationService authenticationService, ConfigModel configModel) {
        return new MpxSignedInCancelledViewModel(authenticationEventObserver, authenticationService, configModel);
    }

    @Provides
    SignInSelectionViewModel providesSignInSelectViewModel(AuthenticationEventObserver observer,
            AuthenticationFlow flow, ConfigModel configModel) {
        return new SignInSelectionViewModel(observer, flow, configModel);
    }

    @Provides
    GuestViewModel providesGuestViewModel(ProviderDomainService providerDomainService,
            AuthenticationEventObserver observer, ConfigModel configModel) {
        return new GuestViewModel(providerDomainService, observer, configModel);
    }

    @Provides
    OAuthViewModel providesOAuthViewModel(AuthenticationEventObserver observer, AuthenticationFlow flow,
            @Named("TOOLBOX_CLIENT_BASEURL") String noMpxHostUrl) {
        return new OAuthViewModel(observer, flow, noMpxHostUrl);
    }

    @Provides
    RocketSignInViewModel providesRocketSignInViewModel(AuthenticationEventObserver observer,
            AuthenticationFlow flow, AuthenticationService authenticationService) {
        return new RocketSignInViewModel(observer, flow, authenticationService);
    }

    @Provides
    ProfileDetailsViewModel providesProfileDetailsViewModel(AuthenticationEventObserver observer,
            AuthenticationService authenticationService) {
        return new ProfileDetailsViewModel(observer, authenticationService);
    }

    /**
     * The only method here that takes TokenService. It also takes ProfilePreferencesService, which
     * otherwise appears only in the two profile-preferences view models.
     */
    @Provides
    ProfileDetailsMpxViewModel providesProfileDetailsMpxViewModel(AuthenticationEventObserver observer,
            AuthenticationService authenticationService,
            ProfilePreferencesService profilePreferencesService,
            TokenService tokenService,
            ConfigModel configModel) {
        return new ProfileDetailsMpxViewModel(observer,
                authenticationService,
                profilePreferencesService,
                tokenService,
                configModel);
    }

    @Provides
    ProfileDetailsMpxCancelledViewModel providesProfileDetailsMpxCancelledViewModel(
            AuthenticationEventObserver authenticationEventObserver,
            AuthenticationService authenticationService, ConfigModel configModel) {
        return new ProfileDetailsMpxCancelledViewModel(authenticationEventObserver, authenticationService,
                configModel);
    }

    @Provides
    ProfileCompleteViewModel providesProfileCompleteViewModel(AuthenticationEventObserver observer,
            AuthenticationService authenticationService, ConfigModel configModel) {
        return new ProfileCompleteViewModel(observer, authenticationService, configModel);
    }

    /**
     * The header needs only AuthenticationContext. The settings view model below adds
     * AccountNavigator and ConfigModel.
     */
    @Provides
    AccountSettingsHeaderViewModel providesAccountSettingsHeaderViewModel(AuthenticationContext authenticationContext) {
        return new AccountSettingsHeaderViewModel(authenticationContext);
    }

    @Provides
    AccountSettingsViewModel providesAccountSettingsViewModel(AccountNavigator accountNavigator,
            AuthenticationContext authenticationContext, ConfigModel configModel) {
        return new AccountSettingsViewModel(accountNavigator, authenticationContext, configModel);
    }

    @Provides
    AccountDetailsDisplayViewModel providesAccountDetailsDisplayViewModel(AccountService accountService,
            AccountNavigator accountNavigator, AuthenticationContext authenticationContext) {
        return new AccountDetailsDisplayViewModel(accountService, accountNavigator, authenticationContext);
    }

    /**
     * GloboProfilePreferencesViewModel below takes the same four dependencies in the same order.
     * The two are distinct types, so each needs its own binding and neither stands in for the
     * other.
     */
    @Provides
    ProfilePreferencesViewModel providesProfilePreferencesReadViewModel(AuthenticationStateUpdater stateUpdater,
            AuthenticationContext authenticationContext,
            ProfilePreferencesService profilePreferencesService,
            AccountNavigator accountNavigator) {
        return new ProfilePreferencesViewModel(stateUpdater, authenticationContext,
                profilePreferencesService, accountNavigator);
    }

    @Provides
    GloboProfilePreferencesViewModel providesGloboProfilePreferencesViewModel(
            AuthenticationStateUpdater stateUpdater,
            AuthenticationContext authenticationContext,
            ProfilePreferencesService profilePreferencesService,
            AccountNavigator accountNavigator) {
        return new GloboProfilePreferencesViewModel(stateUpdater,
                authenticationContext, profilePreferencesService,
                accountNavigator);
    }

    @Provides
    ProfileDisplayViewModel providesProfileDisplayViewModel(AuthenticationContext authenticationContext,
            ConfigModel configModel, AccountNavigator accountNavigator) {
        return new ProfileDisplayViewModel(authenticationContext, configModel, accountNavigator);
    }

    /**
     * Management, edit and create take the same six types. This constructor wants
     * AuthenticationFlow first, while edit and create want AccountNavigator first, so each call
     * follows its own constructor.
     */
    @Provides
    ProfileManagementViewModel providesProfileManagementViewModel(AuthenticationFlow authenticationFlow,
            ConfigModel configModel,
            AccountNavigator accountNavigator,
            ProfileService profileService,
            AuthenticationStateUpdater stateUpdater,
            PinEntryMediator pinEntryMediator) {
        return new ProfileManagementViewModel(authenticationFlow, configModel,
                accountNavigator, profileService, stateUpdater, pinEntryMediator);
    }

    @Provides
    ProfileEditViewModel providesProfileEditViewModel(AccountNavigator accountNavigator,
            AuthenticationFlow authenticationFlow,
            ConfigModel configModel,
            ProfileService profileService, AuthenticationStateUpdater stateUpdater,
            PinEntryMediator pinEntryMediator) {
        return new ProfileEditViewModel(accountNavigator, authenticationFlow, configModel,
                profileService, stateUpdater, pinEntryMediator);
    }

    /**
     * HomeViewModel shares ConfigurationInteractor with SplashViewModel and
     * BaseConfigurationViewModel, and ZendeskManager with MessageDialogViewModel. It is the only
     * one of these that also takes AlertService.
     */
    @Provides
    HomeViewModel providesHomeViewModel(AuthenticationFlow authenticationFlow,
            AuthenticationService authenticationService, AlertService alertService, ZendeskManager zendeskManager,
            AuthenticationStateUpdater authenticationStateUpdater, ConfigurationInteractor configurationInteractor) {
        return new HomeViewModel(authenticationFlow, authenticationService, alertService, zendeskManager,
                authenticationStateUpdater, configurationInteractor);
    }

    /**
     * Splash combines AuthenticationService and AuthenticationStateUpdater with the
     * NetworkDetector and ConfigurationInteractor pair that BaseConfigurationViewModel also
     * receives.
     */
    @Provides
    SplashViewModel providesSplashViewModel(AuthenticationService authenticationService,
            AuthenticationStateUpdater stateUpdater, NetworkDetector networkDetector,
            ConfigurationInteractor configurationInteractor) {
        return new SplashViewModel(authenticationService, stateUpdater, networkDetector, configurationInteractor);
    }

    @Provides
    ProfileCreateViewModel providesProfileCreateViewModel(AccountNavigator accountNavigator,
            AuthenticationFlow authenticationFlow, ConfigModel configModel,
            ProfileService profileService, AuthenticationStateUpdater stateUpdater,
            PinEntryMediator pinEntryMediator) {
        return new ProfileCreateViewModel(accountNavigator, authenticationFlow, configModel,
                profileService, stateUpdater, pinEntryMediator);
    }

    /**
     * Create and reset take AuthenticationStateUpdater. The change screen between them takes
     * AuthenticationContext and AnalyticsService instead.
     */
    @Provides
    PinCreateViewModel providesPinCreateViewModel(PinService pinService, AccountNavigator navigator,
            AuthenticationStateUpdater stateUpdater) {
        return new PinCreateViewModel(pinService, navigator, stateUpdater);
    }

    @Provides
    PinChangeViewModel providesPinChangeViewModel(PinService pinService, AccountNavigator navigator,
            AuthenticationContext authenticationContext, AnalyticsService analyticsService) {
        return new PinChangeViewModel(pinService, navigator, authenticationContext, analyticsService);
    }

    @Provides
    PinResetViewModel providesPinResetViewModel(PinService pinService, AccountNavigator navigator,
            AuthenticationStateUpdater stateUpdater) {
        return new PinResetViewModel(pinService, navigator, stateUpdater);
    }

    /**
     * Edits go through AccountService, while PinEntryMediator and AuthenticationStateUpdater are
     * passed alongside.
     */
    @Provides
    AccountEditDetailsViewModel providesAccountEditDetailsViewModel(AccountService accountService,
            AccountNavigator navigator,
            PinEntryMediator pinEntryMediator,
            AuthenticationStateUpdater stateUpdater) {
        return new AccountEditDetailsViewModel(accountService, navigator, pinEntryMediator, stateUpdater);
    }

    /**
     * Unlike PinCreateViewModel, the modal variant gets no AccountNavigator, only PinService and
     * the state updater.
     */
    @Provides
    PinCreateModalViewModel providesCreateModalViewModel(PinService pinService,
            AuthenticationStateUpdater stateUpdater) {
        return new PinCreateModalViewModel(pinService, stateUpdater);
    }

    /**
     * Takes both PinEntryMediator and PinService directly, together with AuthenticationService. Of
     * the profile view models here, it is the only one with that combination.
     */
    @Provides
    ProfileSwitchViewModel providesProfileSwitchViewModel(AuthenticationFlow authenticationFlow,
            ConfigModel configModel,
            AccountNavigator accountNavigator,
            AuthenticationStateUpdater stateUpdater,
            AuthenticationService authenticationService,
            PinEntryMediator pinEntryMediator,
            PinService pinService) {
        return new ProfileSwitchViewModel(authenticationFlow, configModel, accountNavigator, stateUpdater,
                authenticationService, pinEntryMediator, pinService);
    }

    /**
     * The read screen gets context, navigator and config. The edit screen below adds
     * AccountService, AuthenticationStateUpdater and PinEntryMediator.
     */
    @Provides
    ParentalLockViewModel providesParentalLockVieModel(AuthenticationContext context,
            AccountNavigator accountNavigator,
            ConfigModel configModel) {
        return new ParentalLockViewModel(context, accountNavigator, configModel);
    }

    @Provides
    ParentalLockEditViewModel providesParentalLockEditViewModel(AuthenticationContext context, AccountService service,
            AccountNavigator accountNavigator,
            AuthenticationStateUpdater stateUpdater, ConfigModel configModel, PinEntryMediator pinEntryMediator) {
        return new ParentalLockEditViewModel(context, service, accountNavigator, stateUpdater,
                configModel, pinEntryMediator);
    }

    /**
     * Among the device view models, only this display one is built without a PinEntryMediator.
     * List, rename and activate each receive one.
     */
    @Provides
    DeviceDisplayViewModel providesDeviceDisplayViewModel(DeviceManagementService deviceManagementService,
            AccountNavigator accountNavigator) {
        return new DeviceDisplayViewModel(deviceManagementService, accountNavigator);
    }

    @Provides
    DeviceManagementListViewModel providesDeviceManagementListViewModel(
            DeviceManagementService deviceManagementService, AccountNavigator navigator,
            PinEntryMediator pinEntryMediator) {
        return new DeviceManagementListViewModel(deviceManagementService, navigator, pinEntryMediator);
    }

    @Provides
    DeviceRenameViewModel providesDeviceRenameViewModel(DeviceManagementService deviceManagementService,
            AccountNavigator navigator,
            PinEntryMediator pinEntryMediator) {
        return new DeviceRenameViewModel(deviceManagementService, navigator, pinEntryMediator);
    }

    /**
     * Serves every PinEntryMediator parameter in this module. Because it is unscoped, each such
     * parameter gets its own new mediator built from AuthenticationFlow and AnalyticsService. For
     * example, one ItemDetailViewModel request yields two mediators: one passed to
     * ItemDetailViewModel and one inside the WatchVideoHandler it receives.
     */
    @Provides
    PinEntryMediator providesPinEntryMediator(AuthenticationFlow authenticationFlow,
            AnalyticsService analyticsService) {
        return new PinEntryMediator(authenticationFlow, analyticsService);
    }

    /**
     * PlayerViewModel takes WatchedHistoryService. NewPlayerViewModel further down takes none, and
     * instead gets DeviceInformationService, EventTracker, DrmHandler and ConcurrencyLockHandler.
     */
    @Provides
    PlayerViewModel providesPlayerViewModel(AuthenticationFlow authenticationFlow, WatchedHistoryService service,
            AuthenticationStateUpdater stateUpdater) {
        return new PlayerViewModel(authenticationFlow, service, stateUpdater);
    }

    /**
     * The WatchVideoHandler comes from providesWatchVideoHandler below. Building an
     * ItemDetailViewModel therefore also resolves VideoService, DeviceInformationService and
     * DeviceInteractor, though this method does not list them.
     */
    @Provides
    ItemDetailViewModel providesItemDetailViewModel(PinEntryMediator pinEntryMediator,
            WatchVideoHandler watchVideoHandler,
            AuthenticationFlow authenticationFlow,
            ActionsMediator actionsMediator,
            ItemActionsService itemActionsService,
            ConfigModel configModel) {
        return new ItemDetailViewModel(pinEntryMediator, watchVideoHandler, authenticationFlow, actionsMediator,
                itemActionsService, configModel);
    }

    /**
     * The handler needs a PinEntryMediator of its own, so each call here triggers
     * providesPinEntryMediator once more.
     */
    @Provides
    WatchVideoHandler providesWatchVideoHandler(VideoService videoService,
            AuthenticationFlow authenticationFlow,
            DeviceInformationService deviceInformationService,
            ConfigModel configModel, PinEntryMediator pinEntryMediator, DeviceInteractor deviceInteractor) {
        return new WatchVideoHandler(videoService, authenticationFlow,
                deviceInformationService, configModel, pinEntryMediator, deviceInteractor);
    }

    /**
     * Parameters arrive as my-list service, recommendations, flow, page service and config. The
     * constructor wants page service and flow first. Dagger matches parameters by type, so their
     * order may change freely, but this call must keep the constructor's order. The
     * ProfileMyListService is held under the local name profileManagementService.
     */
    @Provides
    PageViewModel provideJalvenexPageModel(ProfileMyListService profileManagementService,
            ProfileRecommendationsService profileRecommendationsService, AuthenticationFlow authenticationFlow,
            PageService pageService, ConfigModel configModel) {
        return new PageViewModel(pageService, authenticationFlow, profileManagementService,
                profileRecommendationsService, configModel);
    }

    /**
     * ActionsMediator is shared as a type with ItemDetailViewModel. AuthenticationStateUpdater is
     * passed after ConfigModel, as the constructor expects.
     */
    @Provides
    WatchedHistoryViewModel provideWatchedHistoryViewModel(WatchedHistoryService watchedHistoryService,
            AuthenticationContext authenticationContext, ConfigModel configModel,
            AuthenticationStateUpdater authenticationStateUpdater,
            ActionsMediator actionsMediator) {
        return new WatchedHistoryViewModel(watchedHistoryService, authenticationContext, configModel,
                authenticationStateUpdater, actionsMediator);
    }

    /**
     * Two SearchViewModel types exist. This one, from search.viewmodels, needs only SearchService.
     * The one from search.ui.axis further down is written fully qualified because its simple name
     * clashes with this import.
     */
    @Provides
    SearchViewModel providesSearchViewModel(SearchService searchService) {
        return new SearchViewModel(searchService);
    }

    /**
     * Takes eight dependencies, the most in this module. The constructor wants configModel before
     * bookmarkService, the reverse of the parameter list, and then takes the my-list,
     * watched-history and authentication services. MyListEventsPublisher also goes to
     * CategoryViewModel and NavigationMyListViewModel. Whether all three see one publisher depends
     * on that type's binding.
     */
    @Provides
    MyListViewModel provideMyListViewModel(ListActions listActions,
            AuthenticationFlow authenticationFlow,
            BookmarkService bookmarkService, ConfigModel configModel,
            ProfileMyListService profileMyListService,
            WatchedHistoryService watchedHistoryService,
            AuthenticationService authenticationService, MyListEventsPublisher myListEventsPublisher) {

        return new MyListViewModel(listActions, authenticationFlow, configModel,
                profileMyListService, bookmarkService, watchedHistoryService, authenticationService,
                myListEventsPublisher);
    }

    /**
     * PageViewModel is itself a view model built by provideJalvenexPageModel above. Since that
     * binding is unscoped, each CategoryViewModel receives its own new PageViewModel, not one
     * shared with any other screen.
     */
    @Provides
    CategoryViewModel provideCategoryViewModel(PageViewModel pageViewModel, ConfigModel configModel,
            ListActions listActions, AuthenticationService authenticationService, AuthenticationFlow authenticationFlow,
            MyListEventsPublisher myListEventsPublisher) {
        return new CategoryViewModel(pageViewModel, configModel, listActions, authenticationService, authenticationFlow, myListEventsPublisher);
    }

    /**
     * The navigation variant of my list needs only the flow, ProfileMyListService and the shared
     * event publisher type.
     */
    @Provides
    NavigationMyListViewModel providesNavigationMyListViewModel(AuthenticationFlow authenticationFlow,
            ProfileMyListService profileMyListService,
            MyListEventsPublisher myListEventsPublisher) {
        return new NavigationMyListViewModel(authenticationFlow, profileMyListService, myListEventsPublisher);
    }

    /**
     * Needs only ZendeskManager, the same type HomeViewModel receives.
     */
    @Provides
    MessageDialogViewModel provideMessageDialogViewModel(ZendeskManager zendeskManager) {
        return new MessageDialogViewModel(zendeskManager);
    }

    @Provides
    DeviceActivateViewModel providesDeviceActivateViewModel(DeviceManagementService deviceManagementService,
            AccountNavigator navigator,
            PinEntryMediator pinEntryMediator) {
        return new DeviceActivateViewModel(deviceManagementService, navigator, pinEntryMediator);
    }

    /**
     * Besides SearchService, this search view model needs AuthenticationFlow, ConfigModel and an
     * AnalyticsMediator. That mediator comes from the binding right after this method.
     */
    @Provides
    br.jalvenex.play.search.ui.axis.SearchViewModel providesAxisSearchViewModel(SearchService searchService,
            AuthenticationFlow authenticationFlow, ConfigModel configModel,
            AnalyticsMediator analyticsMediator) {
        return new br.jalvenex.play.search.ui.axis.SearchViewModel(searchService, authenticationFlow, configModel, analyticsMediator);
    }

    /**
     * This binds the AnalyticsMediator type to JalvenexAnalyticsMediator, so every injection of
     * AnalyticsMediator receives this implementation. One such consumer is the SearchViewModel
     * above. A second AnalyticsMediator binding in the same component would be a duplicate-binding
     * error.
     */
    @Provides
    AnalyticsMediator provideesAnalyticsMediator(AnalyticsService analyticsService, AnalyticsParamBuilder paramBuilder) {
        return new JalvenexAnalyticsMediator(analyticsService, paramBuilder);
    }

    /**
     * Takes the NetworkDetector and ConfigurationInteractor pair that SplashViewModel also
     * receives, and nothing else.
     */
    @Provides
    BaseConfigurationViewModel providesBaseConfigurationViewModel(NetworkDetector networkDetector, ConfigurationInteractor configurationInteractor) {
        return new BaseConfigurationViewModel(networkDetector, configurationInteractor);
    }

    /**
     * DrmHandler and ConcurrencyLockHandler come from the two no-argument methods below. Choosing
     * a different implementation for either needs changes only there.
     */
    @Provides
    NewPlayerViewModel providesNewPlayerViewModel(AuthenticationFlow authenticationFlow,
            DeviceInformationService deviceInformationService, EventTracker eventTracker, DrmHandler drmHandler,
            ConfigModel configModel, ConcurrencyLockHandler concurrencyLockHandler) {
        return new NewPlayerViewModel(authenticationFlow, deviceInformationService,
                eventTracker, drmHandler, configModel, concurrencyLockHandler);
    }

    /**
     * Bound as the interface, so consumers depend only on DrmHandler. Each call creates a fresh
     * DrmHandlerImpl with no dependencies.
     */
    @Provides
    DrmHandler providesDrmHandler() {
        return new DrmHandlerImpl();
    }

    /**
     * Same pattern as the DRM binding: every NewPlayerViewModel gets its own
     * ConcurrencyLockHandlerImpl.
     */
    @Provides
    ConcurrencyLockHandler providesConcurrencyLockHandler() {
        return new ConcurrencyLockHandlerImpl();
    }

}
