/*
 * Dagger module that builds the domain layer: for each feature, a network source wraps an API
 * handler, a repository wraps its sources and a service wraps the repository. Dagger matches every
 * parameter by type and @Named qualifier, so method names, parameter names and declaration order
 * play no part, and the whole graph is checked when the component is compiled. No method here has
 * a scope annotation, so each injection runs the provider again and builds a new chain of objects.
 * ApiHandler, CustomTokenApiHandler, SessionManager, the models, Logger, PreferenceRepository, the
 * cached and local sources and the toolbox base URL are not built here, so another module or an
 * @Inject constructor of the same component has to supply them.
 */
package br.jalvenex.android;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.ApiUtils;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.system.services.log.Logger;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.android.account.AccountService;
import br.jalvenex.android.account.alert.AlertNetSource;
import br.jalvenex.android.account.alert.AlertRepository;
import br.jalvenex.android.account.alert.AlertService;
import br.jalvenex.android.account.password.PasswordService;
import br.jalvenex.android.account.password.repository.PasswordRepository;
import br.jalvenex.android.account.password.repository.net.PasswordNetSource;
import br.jalvenex.android.account.repository.AccountDetailsRepository;
import br.jalvenex.android.account.repository.net.AccountDetailsNetworkSource;
import br.jalvenex.android.account.repository.net.AccountDetailsUpdateNetworkSource;
import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.android.account.token.repository.TokenRepository;
import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.authentication.repository.AccountRepository;
import br.jalvenex.android.authentication.repository.AuthorizationRepository;
import br.jalvenex.android.authentication.repository.ProfileRepository;
import br.jalvenex.android.authentication.repository.cache.AuthorizationCachedSource;
import br.jalvenex.android.authentication.repository.cache.SignUpProgressLocalSource;
import br.jalvenex.android.authentication.repository.net.AccountNetworkSource;
import br.jalvenex.android.authentication.repository.net.AuthorizationNetworkSource;
import br.jalvenex.android.authentication.repository.net.ProfileDetailNetworkSource;
import br.jalvenex.android.bookmark.BookmarkService;
import br.jalvenex.android.bookmark.repository.BookmarkRepository;
import br.jalvenex.android.bookmark.repository.net.BookmarkNetworkSource;
import br.jalvenex.android.common.repositories.net.CustomTokenApiHandler;
import br.jalvenex.android.config.ConfigurationService;
import br.jalvenex.android.config.repository.ConfigurationRepository;
import br.jalvenex.android.config.repository.net.ConfigurationNetSource;
import br.jalvenex.android.content.ItemActionsService;
import br.jalvenex.android.content.repository.ItemActionsRepository;
import br.jalvenex.android.content.repository.net.ItemActionsNetSource;
import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.android.devices.repository.DeviceRepository;
import br.jalvenex.android.devices.repository.net.DeviceNetSource;
import br.jalvenex.android.devices.repository.net.DeviceUpdateNetSource;
import br.jalvenex.android.page.PageService;
import br.jalvenex.android.page.repository.PageRepository;
import br.jalvenex.android.page.repository.net.PageNetSource;
import br.jalvenex.android.pin.PinService;
import br.jalvenex.android.pin.repository.PinRepository;
import br.jalvenex.android.pin.repository.net.PinResetNetSource;
import br.jalvenex.android.pin.repository.net.PinTokenNetSource;
import br.jalvenex.android.pin.repository.net.PinUpdateNetSource;
import br.jalvenex.android.profile.ProfileMyListService;
import br.jalvenex.android.profile.ProfilePreferencesService;
import br.jalvenex.android.profile.ProfileRecommendationsService;
import br.jalvenex.android.profile.ProfileService;
import br.jalvenex.android.profile.repository.ProfileMyListRepository;
import br.jalvenex.android.profile.repository.ProfilePreferencesRepository;
import br.jalvenex.android.profile.repository.ProfileRecommendationsRepository;
import br.jalvenex.android.profile.repository.ProfileUpdateRepository;
import br.jalvenex.android.profile.repository.cache.ProfilePreferencesCachedSource;
import br.jalvenex.android.profile.repository.net.ProfileMyListNetworkSource;
import br.jalvenex.android.profile.repository.net.ProfilePreferencesNetworkSource;
import br.jalvenex.android.profile.repository.net.ProfileRecommendationsNetworkSource;
import br.jalvenex.android.profile.repository.net.ProfileUpdateNetSource;
import br.jalvenex.android.providers.ProviderDomainService;
import br.jalvenex.android.providers.repository.ProvidersCachedSource;
import br.jalvenex.android.providers.repository.ProvidersNetworkSource;
import br.jalvenex.android.providers.repository.ProvidersRepository;
import br.jalvenex.android.search.SearchService;
import br.jalvenex.android.search.repository.SearchNetRepository;
import br.jalvenex.android.search.repository.net.SearchNetSource;
import br.jalvenex.android.video.VideoService;
import br.jalvenex.android.video.repository.MpxRepository;
import br.jalvenex.android.video.repository.VideoRepository;
import br.jalvenex.android.video.repository.net.VideoNetSource;
import br.jalvenex.android.watched.WatchedHistoryService;
import br.jalvenex.android.watched.repository.WatchedRepository;
import br.jalvenex.android.watched.repository.net.WatchedNetSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * These bindings exist only in a component that lists this class among its modules.
 */
@Module
public class DomainServicesModule {

    /**
     * ProviderDomainService ends a chain of providers: this one, the repository, the network
     * source with its own Retrofit and the preference-backed cached source.
     */
    @Provides
    ProviderDomainService providesProviderService(ProvidersRepository repository) {
        return new ProviderDomainService(repository);
    }

    /**
     * The repository gets both a network source and a cached source for the same data; which one
     * it reads first is up to ProvidersRepository.
     */
    @Provides
    ProvidersRepository providesProvidersRepository(ProvidersNetworkSource service, ProvidersCachedSource cachedSource) {
        return new ProvidersRepository(service, cachedSource);
    }

    /**
     * Unlike the other network sources here, this one is given a Retrofit instance and no
     * ApiHandler, so its requests go through the toolbox client built below.
     */
    @Provides
    ProvidersNetworkSource providesProvidersNetworkSource(
            @Named("TOOLBOX_CLIENT_RETROFIT") Retrofit retrofit) {
        return new ProvidersNetworkSource(retrofit);
    }

    /**
     * The cached source keeps its data through the injected PreferenceRepository and reports
     * through the Logger.
     */
    @Provides
    ProvidersCachedSource providesProvidersCacheSource(PreferenceRepository repo, Logger logger) {
        return new ProvidersCachedSource(repo, logger);
    }

    /**
     * The qualifier ties this Retrofit to the providers network source; a plain Retrofit injection
     * elsewhere would not match it, and the base URL needs a String bound under
     * TOOLBOX_CLIENT_BASEURL.
     */
    @Provides
    @Named("TOOLBOX_CLIENT_RETROFIT")
    Retrofit providesRetrofitForToolbox(@Named("TOOLBOX_CLIENT_BASEURL") String baseUrl) {
        // The RxJava adapter lets service interfaces return rx Observables, and Gson converts JSON
        // bodies; Retrofit rejects a base URL whose path does not end in a slash. Being unscoped,
        // every injection makes a new Retrofit and a new OkHttpClient with default settings, apart
        // from any client the ApiHandler uses.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient())
                .build();
    }

    /**
     * Feeds ProfileRepository below, which pairs it with ProfileModel; the parameter named proxy
     * is an ApiHandler.
     */
    @Provides
    ProfileDetailNetworkSource profileDetailNetworkSource(ApiHandler proxy) {
        return new ProfileDetailNetworkSource(proxy);
    }

    /**
     * Feeds AccountRepository, which pairs it with AccountModel.
     */
    @Provides
    AccountNetworkSource providesAccountNetworkSource(ApiHandler apiHandler) {
        return new AccountNetworkSource(apiHandler);
    }

    /**
     * Feeds AuthorizationRepository, which combines it with the cached and sign-up progress
     * sources.
     */
    @Provides
    AuthorizationNetworkSource providesAuthorizationNetworkSource(ApiHandler apiHandler) {
        return new AuthorizationNetworkSource(apiHandler);
    }

    /**
     * The constructor takes the cached source second and the session manager third, unlike the
     * parameter order here, so a change to either list means checking the other.
     */
    @Provides
    AuthorizationRepository providesAuthorizationRepository(AuthorizationNetworkSource authorizationNetworkSource,
                                                            SessionManager sessionManager,
                                                            AuthorizationCachedSource authorizationCachedSource,
                                                            SignUpProgressLocalSource signUpProgressLocalSource,
                                                            Logger logger) {
        return new AuthorizationRepository(authorizationNetworkSource, authorizationCachedSource,
                sessionManager, signUpProgressLocalSource, logger);
    }

    /**
     * AccountRepository combines the network source with the AccountModel binding.
     */
    @Provides
    AccountRepository providesAccountRepository(AccountNetworkSource accountNetworkSource, AccountModel accountModel) {
        return new AccountRepository(accountNetworkSource, accountModel);
    }

    /**
     * ProfileRepository combines the detail network source with the ProfileModel binding.
     */
    @Provides
    ProfileRepository providesProfileRepository(ProfileDetailNetworkSource profileDetailNetworkSource,
                                                ProfileModel profileModel) {
        return new ProfileRepository(profileDetailNetworkSource, profileModel);
    }

    /**
     * One injection of AuthenticationService builds the authorization, profile and account chains,
     * each with new network sources.
     */
    @Provides
    AuthenticationService providesAuthenticationService(AuthorizationRepository authorizationRepository,
                                                        ProfileRepository profileRepository,
                                                        AccountRepository accountRepository) {
        return new AuthenticationService(authorizationRepository, profileRepository, accountRepository);
    }

    /**
     * Read side of account details; updates go through the separate update source below.
     */
    @Provides
    AccountDetailsNetworkSource providesAccountDetailsNetworkSource(ApiHandler apiHandler) {
        return new AccountDetailsNetworkSource(apiHandler);
    }

    /**
     * AccountDetailsRepository uses three sources: reads, updates through the custom token
     * handler, and PinTokenNetSource; the parameters named as services are sources.
     */
    @Provides
    AccountDetailsRepository providesAccountDetailsRepository(AccountDetailsNetworkSource accountDetailsService,
                                                              AccountDetailsUpdateNetworkSource updateService,
                                                              PinTokenNetSource tokenService) {
        return new AccountDetailsRepository(accountDetailsService, updateService, tokenService);
    }

    /**
     * Built on CustomTokenApiHandler instead of ApiHandler, as are the pin update and device
     * update sources; the password and video sources take both handlers.
     */
    @Provides
    AccountDetailsUpdateNetworkSource providesAccountDetailsUpdateNetworkSource(CustomTokenApiHandler apiHandlerUpdate) {
        return new AccountDetailsUpdateNetworkSource(apiHandlerUpdate);
    }

    /**
     * AccountService reaches the server only through AccountDetailsRepository.
     */
    @Provides
    AccountService providesAccountService(AccountDetailsRepository accountDetailsRepository) {
        return new AccountService(accountDetailsRepository);
    }

    /**
     * Profile updates use the plain ApiHandler, unlike the account, pin and device update sources.
     */
    @Provides
    ProfileUpdateNetSource providesProfileUpdateNetSource(ApiHandler apiHandler) {
        return new ProfileUpdateNetSource(apiHandler);
    }

    /**
     * The repository wraps only the update source; profile reads go through ProfileRepository
     * above.
     */
    @Provides
    ProfileUpdateRepository providesUpdateProfileRepository(ProfileUpdateNetSource updateNetSource) {
        return new ProfileUpdateRepository(updateNetSource);
    }

    /**
     * ProfileService also takes a PinRepository, so building it builds the pin chain with its
     * three sources.
     */
    @Provides
    ProfileService providesProfileService(ProfileUpdateRepository profileUpdateRepository, PinRepository pinRepository) {
        return new ProfileService(profileUpdateRepository, pinRepository);
    }

    /**
     * Configuration requests get the device type string; the qualifier text must match
     * provideDeviceType exactly or Dagger finds no binding for this String.
     */
    @Provides
    ConfigurationNetSource providesConfigurationNetSource(ApiHandler apiHandler,
                                                          @Named("ROCKET_DEVICE_TYPE") String device) {
        return new ConfigurationNetSource(apiHandler, device);
    }

    /**
     * ConfigurationRepository is built over the configuration network source alone, with no cached
     * source passed in.
     */
    @Provides
    ConfigurationRepository providesConfigurationRepository(ConfigurationNetSource configurationNetSource) {
        return new ConfigurationRepository(configurationNetSource);
    }

    /**
     * ConfigurationService reaches configuration only through this repository.
     */
    @Provides
    ConfigurationService providesConfigurationService(ConfigurationRepository configurationRepository) {
        return new ConfigurationService(configurationRepository);
    }

    /**
     * PinTokenNetSource is requested by four repositories here: account details, pin, device and
     * video. Being unscoped, each of them gets its own instance.
     */
    @Provides
    PinTokenNetSource providesPinTokenNetSource(ApiHandler apiHandler) {
        return new PinTokenNetSource(apiHandler);
    }

    /**
     * Pin updates go through CustomTokenApiHandler, while the token and reset sources use
     * ApiHandler.
     */
    @Provides
    PinUpdateNetSource providesPinUpdateNetSource(CustomTokenApiHandler customTokenApiHandler) {
        return new PinUpdateNetSource(customTokenApiHandler);
    }

    /**
     * Pin resets use the plain ApiHandler.
     */
    @Provides
    PinResetNetSource providesPinResetNetSource(ApiHandler apiHandler) {
        return new PinResetNetSource(apiHandler);
    }

    /**
     * Arguments are passed in the same order as the parameters: update, token, reset.
     */
    @Provides
    PinRepository providesPinRepository(PinUpdateNetSource update,
                                        PinTokenNetSource token,
                                        PinResetNetSource resetNetSource) {
        return new PinRepository(update, token, resetNetSource);
    }

    /**
     * PinService works only through PinRepository, which ProfileService also receives.
     */
    @Provides
    PinService providesPinService(PinRepository pinRepository) {
        return new PinService(pinRepository);
    }

    /**
     * Declared before its repository and source; Dagger resolves the order itself.
     */
    @Provides
    AlertService providesAlertService(AlertRepository alertRepository) {
        return new AlertService(alertRepository);
    }

    /**
     * AlertRepository wraps the single alert network source.
     */
    @Provides
    AlertRepository providesAlertRepository(AlertNetSource alertNetSource) {
        return new AlertRepository(alertNetSource);
    }

    /**
     * Alerts use the plain ApiHandler.
     */
    @Provides
    AlertNetSource providesAlertNetSource(ApiHandler apiHandler) {
        return new AlertNetSource(apiHandler);
    }

    /**
     * PasswordService works only through PasswordRepository.
     */
    @Provides
    PasswordService providesPasswordService(PasswordRepository passwordRepository) {
        return new PasswordService(passwordRepository);
    }

    /**
     * PasswordRepository wraps the single password network source.
     */
    @Provides
    PasswordRepository providesPasswordRepository(PasswordNetSource passwordNetSource) {
        return new PasswordRepository(passwordNetSource);
    }

    /**
     * The password source gets both handlers, so it can send some calls through each of them.
     */
    @Provides
    PasswordNetSource providesPasswordNetSource(ApiHandler apiHandler,
                                                 CustomTokenApiHandler customApiHandler) {
        return new PasswordNetSource(apiHandler, customApiHandler);
    }

    /**
     * ItemActionsService works only through ItemActionsRepository.
     */
    @Provides
    ItemActionsService providesItemActionsService(ItemActionsRepository itemActionsRepository) {
        return new ItemActionsService(itemActionsRepository);
    }

    /**
     * ItemActionsRepository wraps the single item actions network source.
     */
    @Provides
    ItemActionsRepository providesItemActionsRepository(ItemActionsNetSource itemActionsNetSource) {
        return new ItemActionsRepository(itemActionsNetSource);
    }

    /**
     * Item action requests also carry the device type string from provideDeviceType.
     */
    @Provides
    ItemActionsNetSource providesItemActionsNetSource(ApiHandler apiHandler,
                                                      @Named("ROCKET_DEVICE_TYPE") String device) {
        return new ItemActionsNetSource(apiHandler, device);
    }

    /**
     * Read and write calls for profile preferences go through this source over ApiHandler.
     */
    @Provides
    ProfilePreferencesNetworkSource providesProfilePreferencesNetworkSource(ApiHandler apiHandler) {
        return new ProfilePreferencesNetworkSource(apiHandler);
    }

    /**
     * The network source arrives in a parameter named profileRepository; Dagger binds it by type,
     * so the name does not matter.
     */
    @Provides
    ProfilePreferencesRepository providesProfilePreferencesRepository(ProfilePreferencesNetworkSource profileRepository,
                                                                      ProfilePreferencesCachedSource profileCache) {
        return new ProfilePreferencesRepository(profileRepository, profileCache);
    }

    /**
     * ProfilePreferencesService works only through the preferences repository.
     */
    @Provides
    ProfilePreferencesService providesProfilePreferencesService(ProfilePreferencesRepository profilePreferencesRepository) {
        return new ProfilePreferencesService(profilePreferencesRepository);
    }

    /**
     * Device listing uses the plain ApiHandler; device updates use the source below.
     */
    @Provides
    DeviceNetSource providesDeviceNetSource(ApiHandler apiHandler) {
        return new DeviceNetSource(apiHandler);
    }

    /**
     * Device updates go through CustomTokenApiHandler.
     */
    @Provides
    DeviceUpdateNetSource providesDeviceUpdateNetSource(CustomTokenApiHandler customTokenApiHandler) {
        return new DeviceUpdateNetSource(customTokenApiHandler);
    }

    /**
     * DeviceRepository combines the read, update and pin token sources with the ConfigModel
     * binding.
     */
    @Provides
    DeviceRepository providesDeviceRepository(DeviceNetSource deviceNetSource,
                                              DeviceUpdateNetSource updateNetSource,
                                              PinTokenNetSource tokenService,
                                              ConfigModel configModel) {
        return new DeviceRepository(deviceNetSource, updateNetSource, tokenService, configModel);
    }

    /**
     * DeviceManagementService works only through DeviceRepository.
     */
    @Provides
    DeviceManagementService providesDeviceManagementService(DeviceRepository deviceRepository) {
        return new DeviceManagementService(deviceRepository);
    }

    /**
     * The video source takes both handlers, like the password source.
     */
    @Provides
    VideoNetSource providesVideoNetSource(ApiHandler apiHandler, CustomTokenApiHandler customTokenApiHandler) {
        return new VideoNetSource(apiHandler, customTokenApiHandler);
    }

    /**
     * VideoRepository also takes a PinTokenNetSource, its own instance, since nothing here is
     * scoped.
     */
    @Provides
    VideoRepository providesVideoRepository(VideoNetSource videoNetSource, PinTokenNetSource pinTokenNetSource) {
        return new VideoRepository(videoNetSource, pinTokenNetSource);
    }

    /**
     * VideoService combines two repositories: one over the video network source and MpxRepository.
     */
    @Provides
    VideoService providesVideoService(VideoRepository videoRepository, MpxRepository mpxRepository) {
        return new VideoService(videoRepository, mpxRepository);
    }

    /**
     * MpxRepository is built from SessionManager alone, with no network source or handler from
     * this module.
     */
    @Provides
    MpxRepository providesMpxRepository(SessionManager sessionManager) {
        return new MpxRepository(sessionManager);
    }

    /**
     * My list and recommendations each get their own network source over ApiHandler.
     */
    @Provides
    ProfileMyListNetworkSource providesProfileMyListNetworkSource(ApiHandler apiHandler) {
        return new ProfileMyListNetworkSource(apiHandler);
    }

    /**
     * Recommendations source, built the same way as the my list source above.
     */
    @Provides
    ProfileRecommendationsNetworkSource providesProfileRecommendationsNetworkSource(ApiHandler apiHandler) {
        return new ProfileRecommendationsNetworkSource(apiHandler);
    }

    /**
     * ProfileMyListRepository wraps the single my list network source.
     */
    @Provides
    ProfileMyListRepository providesProfileMyListRepository(ProfileMyListNetworkSource myListNetworkSource) {
        return new ProfileMyListRepository(myListNetworkSource);
    }

    /**
     * ProfileRecommendationsRepository wraps the single recommendations network source.
     */
    @Provides
    ProfileRecommendationsRepository providesProfileRecommendationRepository(
            ProfileRecommendationsNetworkSource profileRecommendationsNetworkSource) {
        return new ProfileRecommendationsRepository(profileRecommendationsNetworkSource);
    }

    /**
     * The parameter named recommendationsRepository receives the ProfileMyListRepository, since
     * Dagger binds by type.
     */
    @Provides
    ProfileMyListService providesProfileMyListService(ProfileMyListRepository recommendationsRepository) {
        return new ProfileMyListService(recommendationsRepository);
    }

    /**
     * ProfileRecommendationsService works only through the recommendations repository.
     */
    @Provides
    ProfileRecommendationsService providesProfileRecommendationsService(
            ProfileRecommendationsRepository recommendationsRepository) {
        return new ProfileRecommendationsService(recommendationsRepository);
    }

    /**
     * Watched history requests use the plain ApiHandler.
     */
    @Provides
    WatchedNetSource providesWatchedNetSource(ApiHandler apiHandler) {
        return new WatchedNetSource(apiHandler);
    }

    /**
     * WatchedRepository wraps the single watched network source.
     */
    @Provides
    WatchedRepository providesWatchedRepository(WatchedNetSource watchedNetSource) {
        return new WatchedRepository(watchedNetSource);
    }

    /**
     * WatchedHistoryService works only through WatchedRepository.
     */
    @Provides
    WatchedHistoryService providesWatchedHistoryService(WatchedRepository watchedRepository) {
        return new WatchedHistoryService(watchedRepository);
    }

    /**
     * Search requests carry the device type string, like the configuration, item actions and page
     * sources.
     */
    @Provides
    SearchNetSource providesSearchNetSource(ApiHandler apiHandler,
                                            @Named("ROCKET_DEVICE_TYPE") String device) {
        return new SearchNetSource(apiHandler, device);
    }

    /**
     * SearchNetRepository wraps only the network source, with no cached source passed in.
     */
    @Provides
    SearchNetRepository providesSearchNetRepository(SearchNetSource searchNetSource) {
        return new SearchNetRepository(searchNetSource);
    }

    /**
     * SearchService works only through SearchNetRepository.
     */
    @Provides
    SearchService providesSearchService(SearchNetRepository searchNetRepository) {
        return new SearchService(searchNetRepository);
    }

    /**
     * Page requests carry the device type string as well.
     */
    @Provides
    PageNetSource providesPageNetSource(ApiHandler apiHandler,
                                        @Named("ROCKET_DEVICE_TYPE") String device) {
        return new PageNetSource(apiHandler, device);
    }

    /**
     * PageRepository wraps the single page network source.
     */
    @Provides
    PageRepository providesPageRepository(PageNetSource pageNetSource) {
        return new PageRepository(pageNetSource);
    }

    /**
     * PageService works only through PageRepository.
     */
    @Provides
    PageService providesPageService(PageRepository pageRepository) {
        return new PageService(pageRepository);
    }

    /**
     * Bookmark requests use the plain ApiHandler.
     */
    @Provides
    BookmarkNetworkSource providesBookmarkNetworkSource(ApiHandler apiHandler) {
        return new BookmarkNetworkSource(apiHandler);
    }

    /**
     * BookmarkRepository wraps the single bookmark network source.
     */
    @Provides
    BookmarkRepository providesBookmarkRepository(BookmarkNetworkSource bookmarkNetworkSource) {
        return new BookmarkRepository(bookmarkNetworkSource);
    }

    /**
     * BookmarkService works only through BookmarkRepository.
     */
    @Provides
    BookmarkService providesBookmarkService(BookmarkRepository bookmarkRepository) {
        return new BookmarkService(bookmarkRepository);
    }

    /**
     * Being unscoped, this calls ApiUtils.getDeviceToken again for each of the four sources that
     * take the qualified String, at the time each is built; an unqualified String injection would
     * not match it.
     */
    @Provides
    @Named("ROCKET_DEVICE_TYPE")
    String provideDeviceType() {
        return ApiUtils.getDeviceToken();
    }

    /**
     * TokenRepository is built from SessionManager alone, with no network source.
     */
    @Provides
    TokenRepository providesTokenRepository(SessionManager sessionManager) {
        return new TokenRepository(sessionManager);
    }

    /**
     * TokenService works only through TokenRepository.
     */
    @Provides
    TokenService providesTokenService(TokenRepository tokenRepository) {
        return new TokenService(tokenRepository);
    }
}
