/*
 * Builds the br.jalvenex.android domain services by calling DomainServicesModule's provider
 * methods by hand. It wires them onto the ApiHandler, session manager and models of the axis
 * ConfigManager and runs them against a local media service started for each test. Before each
 * test the user signs in through authentication, so all calls carry that session. Two handlers are
 * in play: api, the config's own, and tokenApi, a CustomTokenApiHandler on the same base URL and
 * session manager; each source takes whichever its provider asks for. Results are awaited with
 * Settle.first, which rethrows any error.
 */
package br.jalvenex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import axis.android.sdk.app.MainApplication;
import axis.android.sdk.app.Settle;
import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;
import axis.android.sdk.client.config.ConfigManager;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.SearchResults;
import axis.android.sdk.system.services.log.AxisLogger;
import axis.android.sdk.system.services.log.Logger;
import axis.android.sdk.system.services.preferences.PreferenceRepository;
import axismediaservice.AxisMediaService;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.bookmark.BookmarkService;
import br.jalvenex.android.authentication.model.SignInResult;
import br.jalvenex.android.authentication.repository.cache.AuthorizationCachedSource;
import br.jalvenex.android.authentication.repository.cache.SignUpProgressLocalSource;
import br.jalvenex.android.common.repositories.net.CustomTokenApiHandler;
import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.android.devices.model.DeviceInformation;
import br.jalvenex.android.pin.PinService;
import br.jalvenex.android.pin.repository.PinRepository;
import br.jalvenex.android.profile.model.ProfileEditModel;
import br.jalvenex.android.profile.model.ProfileImageModel;
import br.jalvenex.android.video.VideoService;
import br.jalvenex.android.watched.WatchedHistoryService;

import com.annimon.stream.Stream;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * br.jalvenex.android's services as DomainServicesModule builds them, over the ApiHandler and
 * session of the axis ConfigManager, against the media-service stand-in, signed in as its user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DomainServicesTest {
    /**
     * A fresh module for each test instance; each service below is assembled by passing its
     * provider the sources it takes.
     */
    private final DomainServicesModule module = new DomainServicesModule();
    private AxisMediaService server;
    private ConfigManager config;
    private ApiHandler api;
    /**
     * Shares the config's session manager, so it acts for the same signed-in user as api.
     */
    private CustomTokenApiHandler tokenApi;

    /** AuthenticationService as the graph builds it, with the bindings the program's modules give. */
    public static AuthenticationService authentication(DomainServicesModule module, ConfigManager config) {
        // One preference store and one logger back both cached sources of the authorization
        // repository. The method is public and static so that SessionTest signs in through the
        // same chain.
        PreferenceRepository preferences = new PreferenceRepository(RuntimeEnvironment.getApplication());
        Logger logger = AxisLogger.instance();
        return module.providesAuthenticationService(
                module.providesAuthorizationRepository(module.providesAuthorizationNetworkSource(config.getApiHandler()),
                        config.getSessionManager(), new AuthorizationCachedSource(preferences, logger),
                        new SignUpProgressLocalSource(preferences, logger), logger),
                module.providesProfileRepository(module.profileDetailNetworkSource(config.getApiHandler()), config.getProfileModel()),
                module.providesAccountRepository(module.providesAccountNetworkSource(config.getApiHandler()), config.getAccountModel()));
    }

    @Before
    public void signIn() throws Exception {
        server = AxisMediaService.start();
        // The URL is published before the handlers below are built from the application's base
        // URL.
        System.setProperty("axis.base.url", server.baseUrl());
        AxisApplication application = (AxisApplication) RuntimeEnvironment.getApplication();
        config = application.getConfigManager();
        api = config.getApiHandler();
        String baseUrl = ApiHandler.validateBaseUrl(application.getBaseUrl());
        tokenApi = new CustomTokenApiHandler(new AxisHttpClient(application), new AxisRetrofit(baseUrl, baseUrl),
                config.getSessionManager());
        // Fails the setup, and so every test, unless the login reports LOGGED_IN.
        assertEquals(SignInResult.LOGGED_IN,
                Settle.first(authentication(module, config).loginMpx("ana@example.com", "secret1")).getStatus());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Pin updates go through tokenApi, while token and reset requests use api.
     */
    private PinRepository pins() {
        return module.providesPinRepository(module.providesPinUpdateNetSource(tokenApi),
                module.providesPinTokenNetSource(api), module.providesPinResetNetSource(api));
    }

    @Test
    public void profileCreatedWithThePinJoinsTheAccount() throws Exception {
        ProfileEditModel profile = new ProfileEditModel();
        profile.setProfileName("Rui");
        ProfileImageModel image = new ProfileImageModel();
        image.setId("3");
        profile.setProfileImage(image);
        profile.setDateOfBirthday("01/02/2010");
        // The profile is created with pin 1234, the same current pin that changePin expects in the
        // pin test.
        Settle.first(module.providesProfileService(module.providesUpdateProfileRepository(
                module.providesProfileUpdateNetSource(api)), pins()).createProfile(profile, "1234"));

        // Reads the account back through the axis account actions, so the new profile must be
        // visible outside the service that made it. It is expected third, after the two existing
        // profiles.
        List<String> names = Stream.of(Settle.first(config.getAccountActions().getAccount()).body().getProfiles())
                .map(summary -> summary.getName()).toList();
        assertEquals("[Ana, Kids, Rui]", names.toString());
    }

    @Test
    public void changedPinGuardsVideosAboveTheParentalLock() throws Exception {
        PinService pinService = module.providesPinService(pins());
        // toObservable adapts the service's result so Settle.first can await it.
        Settle.first(pinService.changePin("1234", "4321").toObservable());
        assertTrue(Settle.first(pinService.validatePin("4321").toObservable()));

        Settle.first(module.providesAccountService(module.providesAccountDetailsRepository(
                module.providesAccountDetailsNetworkSource(api), module.providesAccountDetailsUpdateNetworkSource(tokenApi),
                module.providesPinTokenNetSource(api))).enableParentalLock("4321", "14"));
        VideoService videos = module.providesVideoService(module.providesVideoRepository(
                module.providesVideoNetSource(api, tokenApi), module.providesPinTokenNetSource(api)),
                module.providesMpxRepository(config.getSessionManager()));

        // Without a pin, m4 yields an empty result rather than an error. The pin-guarded call
        // returns m4's .smil address.
        assertTrue(Settle.first(videos.getVideo("m3", null, null).toObservable()).isPresent());
        assertFalse(Settle.first(videos.getVideo("m4", null, null).toObservable()).isPresent());
        assertTrue(Settle.first(videos.getGuardedVideo("m4", null, null, "4321").toObservable()).get().endsWith("/m4.smil"));
    }

    @Test
    public void deviceIsRegisteredRenamedAndRemoved() throws Exception {
        DeviceManagementService devices = deviceService();
        Settle.first(devices.registerDevice(new DeviceInformation("tv-1", "Living room", "tv")));
        Settle.first(devices.renameDevice("tv-1", "Bedroom", "1234"));
        // get(0) takes the first listed device, which must be the one just registered and renamed;
        // rename and deregister both pass pin 1234.
        assertEquals("Bedroom", Settle.first(devices.getDevices()).getDevicesList().get(0).getDeviceName());

        Settle.first(devices.deregisterDevice("tv-1", "1234"));
        assertTrue(Settle.first(devices.getDevices()).getDevicesList().isEmpty());
    }

    private DeviceManagementService deviceService() throws Exception {
        // Loads the app config first, so the config model handed to the device repository is
        // filled.
        Settle.first(config.getConfigActions().getAppConfig(null, null));
        return module.providesDeviceManagementService(module.providesDeviceRepository(
                module.providesDeviceNetSource(api), module.providesDeviceUpdateNetSource(tokenApi),
                module.providesPinTokenNetSource(api), config.getConfigActions().configModel));
    }

    @Test
    public void renamingAnUnknownDeviceFails() throws Exception {
        DeviceManagementService devices = deviceService();
        try {
            Settle.first(devices.renameDevice("tv-9", "Bedroom", "1234"));
            fail("renaming a device the account does not have succeeded");
        } catch (Exception expected) {
            // Settle.first wraps the error in an Exception with it as the cause. That Exception's
            // message is the cause's toString, class name plus message, so the check still finds
            // the server's text.
            assertTrue(expected.getMessage(), expected.getMessage().contains("Device not found"));
        }
    }

    @Test
    public void bookmarksAndWatchedItemsAreKeptForTheProfile() throws Exception {
        BookmarkService bookmarks = module.providesBookmarkService(module.providesBookmarkRepository(
                module.providesBookmarkNetworkSource(api)));
        Settle.first(bookmarks.setBookmark("m2"));
        Settle.first(bookmarks.setBookmark("s1"));
        // Deleting m2 leaves s1 as the only bookmark. setWatchedItemStatus then records m3 with
        // the value 600.
        Settle.first(bookmarks.deleteBookmark("m2").toObservable());
        WatchedHistoryService watched = module.providesWatchedHistoryService(module.providesWatchedRepository(
                module.providesWatchedNetSource(api)));
        Settle.first(watched.setWatchedItemStatus("m3", 600).toObservable());

        // The bookmark list is read through the axis ServiceFactory, not through the service that
        // wrote it.
        assertEquals("s1", Settle.first(config.getServiceFactory().getBookmarkService().getList()).getItems().get(0).getId());
        assertEquals("m3", Settle.first(watched.getWatchedList()).getItems().get(0).getId());
        Settle.first(watched.removeItem("m3"));
        assertTrue(Settle.first(watched.getWatchedList()).getItems().isEmpty());
    }

    @Test
    public void searchFindsTitlesAndPeopleAndTheConfigurationLoads() throws Exception {
        // The device type goes with the search source. The query must find exactly one movie and a
        // TV show listed first.
        SearchResults results = Settle.first(module.providesSearchService(module.providesSearchNetRepository(
                module.providesSearchNetSource(api, module.provideDeviceType()))).search("harbour"));

        assertEquals("[Night Harbour]", Stream.of(results.getMovies().getItems()).map(ItemSummary::getTitle).toList().toString());
        assertEquals("Harbour Tales", results.getTv().getItems().get(0).getTitle());
        // The loaded configuration must carry three header navigation entries.
        assertEquals(3, Settle.first(module.providesConfigurationService(module.providesConfigurationRepository(
                module.providesConfigurationNetSource(api, module.provideDeviceType()))).getConfiguration())
                .getNavigation().getHeader().size());
    }
}
