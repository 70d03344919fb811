/*
 * Exercises the account session of the axis ConfigManager against a local media service started
 * anew for each test. Each test begins signed in through DomainServicesTest's authentication
 * chain. The first test forces a fresh account load with refused tokens and then signs out. The
 * second writes bookmarks through one service, reads them through another, then rates an item.
 */
package axis.android.sdk.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import axis.android.sdk.app.MainActivity;
import axis.android.sdk.app.MainApplication;
import axis.android.sdk.app.Settle;
import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.config.ConfigManager;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.factory.ServiceFactory;
import axis.android.sdk.service.model.ItemList;
import axismediaservice.AxisMediaService;

import br.jalvenex.android.DomainServicesModule;
import br.jalvenex.android.DomainServicesTest;
import br.jalvenex.android.bookmark.BookmarkService;
import br.jalvenex.android.bookmark.repository.BookmarkRepository;
import br.jalvenex.android.bookmark.repository.net.BookmarkNetworkSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sign-in, the sample's automatic sign-in, token refresh, sign-out; bookmarks and ratings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SessionTest {
    private AxisMediaService server;
    private ConfigManager config;

    @Before
    public void signIn() throws Exception {
        server = AxisMediaService.start();
        System.setProperty("axis.base.url", server.baseUrl());
        config = ((AxisApplication) RuntimeEnvironment.getApplication()).getConfigManager();
        // Settle.first throws if the login observable errors, so a failed sign-in stops the test
        // here.
        Settle.first(DomainServicesTest.authentication(new DomainServicesModule(), config).loginMpx("ana@example.com", "secret1"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signedInUserIsSignedInAgainWithRefreshedTokensAndSignsOut() throws Exception {
        assertTrue(config.getAccountActions().isAuthorized());
        // Clearing the cached account means the activity start below must fetch it again, which
        // with expired tokens needs a refresh.
        config.getAccountModel().setAccount(null);
        // The stored tokens are refused from now on; the AuthInterceptor must refresh them.
        server.expireTokens();

        Robolectric.buildActivity(MainActivity.class).setup();
        // Both the account and the app config must have loaded before the name is read.
        Settle.until(() -> config.getAccountModel().getAccount() != null && config.getConfigActions().configModel.getAppConfig() != null);
        assertEquals("Ana Costa", config.getAccountModel().getAccount().getFirstName());

        List<Object> events = new ArrayList<>();
        // The observer is registered only now, so the list sees just what signOut sends, which
        // must be a single sign_out event.
        config.getAccountModel().addObserver((observable, event) -> events.add(event));
        config.getAccountActions().signOut(false);
        assertFalse(config.getAccountActions().isAuthorized());
        assertEquals("[sign_out]", events.toString());
    }

    @Test
    public void bookmarksListAndClearAndRatingsCountThroughTheServiceFactory() throws Exception {
        // br.jalvenex.android's namesake service adds bookmarks; the axis one lists and clears them.
        BookmarkService adder = new BookmarkService(new BookmarkRepository(new BookmarkNetworkSource(config.getApiHandler())));
        Settle.first(adder.setBookmark("m1"));
        Settle.first(adder.setBookmark("m3"));
        ServiceFactory services = config.getServiceFactory();

        ItemList bookmarks = Settle.first(services.getBookmarkService().getList());
        // The (int) cast unboxes the Integer. Without it, assertEquals(long, long) and
        // assertEquals(Object, Object) would both apply and the call would not compile.
        assertEquals(2, (int) bookmarks.getSize());
        Settle.first(services.getBookmarkService().clearBookmarks());
        assertEquals(0, (int) Settle.first(services.getBookmarkService().getList()).getSize());

        // The rating returned must be the 8 just sent, and the item must then count one user
        // rating.
        assertEquals(8, (int) Settle.first(services.getUserRatingService().rateItem("m1", 8)).getRating());
        assertEquals(1, (int) Settle.first(config.getItemActions().getItem(new ItemParams("m1"))).body().getTotalUserRatings());
    }
}
