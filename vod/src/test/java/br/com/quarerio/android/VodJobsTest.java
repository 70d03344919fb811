package br.com.quarerio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import br.com.alsavel.avcapiclient.AtualizacaoObrigatoriaActivity;
import br.com.alsavel.vodauth.activity.AuthActivity;
import br.com.alsavel.vodauth.model.UserModel;
import br.com.alsavel.vodauth.rest.ApiClientAuth;
import br.com.alsavel.vodplayerandroid.PlayerActivity;
import br.com.alsavel.vodplayerandroid.PlayerClient;
import br.com.quarerio.android.activities.MainActivity;
import br.com.quarerio.android.activities.SplashActivity;
import br.com.quarerio.android.activities.TutorialActivity;
import br.com.quarerio.android.listeners.AddFavoriteButtonOnClickListener;
import br.com.quarerio.android.vodcomponents.app.VODButtons.AddFavoriteButton;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;
import br.com.quarerio.android.vodcomponents.app.Search.SearchDefault;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import vodapi.VodApiServer;

/** The vod program's jobs, run from its start against the vod API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VodJobsTest {

    private VodApiServer server;

    @Before
    public void startServer() {
        // Retrofit hands its answers to the main thread only on Android's VM, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        server = VodApiServer.start();
    }

    @After
    public void stopServer() {
        VodApiServer.stop();
    }

    private static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    private static Intent nextActivity(Activity from) {
        return await(() -> shadowOf(from).getNextStartedActivity());
    }

    /** Logs in as the auth web page would, and exchanges the code like AuthActivity. */
    private UserModel login(String email, String password) {
        String code = server.login(email, password);
        AtomicReference<UserModel> user = new AtomicReference<>();
        new ApiClientAuth().getProfile(code, AuthActivity.REDIRECT_URL, new ApiClientAuth.ApiCallback<UserModel>() {
            @Override public void onResponse(UserModel u) { user.set(u); }
            @Override public void onFailure(Throwable cause) { }
        });
        return await(user::get);
    }

    @Test
    public void theSplashChecksTheVersionFetchesTheCatalogueAndOpensTheTutorialThenTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(TutorialActivity.class.getName(), nextActivity(splash).getComponent().getClassName());
        assertEquals(3, CustomApplication.sharedInstance().getCategoriesModelRest().getResults().size());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextActivity(again).getComponent().getClassName());
    }

    @Test
    public void aVersionBelowTheMinimumStopsAtTheForcedUpdate() {
        server.minimumVersion = 70;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(AtualizacaoObrigatoriaActivity.class.getName(), nextActivity(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aTrialUserIsLoggedOutAtTheSplash() {
        UserModel trial = login("teste@vod.example", "teste123");
        Preferences.sharedInstance(RuntimeEnvironment.getApplication()).saveActiveUser(trial);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(!Preferences.sharedInstance(RuntimeEnvironment.getApplication()).isUserLogged());
    }

    @Test
    public void aFavouriteAddedOnTheMetadataScreenIsOnTheServer() {
        UserModel user = login("ana@vod.example", "senha123");
        Preferences.sharedInstance(RuntimeEnvironment.getApplication()).saveActiveUser(user);
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GenericVO vo = new GenericVO();
        vo.setIdGloboVideos(102);
        vo.setTitle("Corrida no Porto");
        vo.setCategories(new java.util.ArrayList<>(java.util.List.of("Ação")));
        android.widget.LinearLayout menu = new android.widget.LinearLayout(main);
        AddFavoriteButton.build(main, menu, new AddFavoriteButtonOnClickListener(main, vo), false);
        menu.findViewById(br.com.quarerio.android.vodcomponents.R.id.vod_component_add_favorite_button_linear_layout).performClick();
        assertNotNull(await(() -> server.favorites("ana@vod.example").contains(102) ? Boolean.TRUE : null));
    }

    @Test
    public void playingATitleOpensThePlayerWithItsEventListener() {
        UserModel user = login("ana@vod.example", "senha123");
        Preferences.sharedInstance(RuntimeEnvironment.getApplication()).saveActiveUser(user);
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GenericVO vo = new GenericVO();
        vo.setIdGloboVideos(101);
        vo.setTitle("O Rio Lento");
        CustomApplication.sharedInstance().callPlayer(main, vo, "metadados");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(PlayerClient.playerEventsListener);
    }

    @Test
    public void theLoginCodeOfTheAuthPageBecomesTheActiveUser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class);
        intent.putExtra("product_id", "quarerio");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        auth.getUserCode(server.login("ana@vod.example", "senha123"));
        await(() -> auth.isFinishing() ? Boolean.TRUE : null);
        UserModel user = (UserModel) shadowOf(auth).getResultIntent().getSerializableExtra("activeUser");
        assertEquals("Operadora Um", user.getAutorizador().getNome());
    }

    @Test
    public void aSearchShowsTheTitlesFoundByTheServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.search.openSearch();
        main.search.search.setText("porto");
        main.search.search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(await(() -> main.getSupportFragmentManager().findFragmentByTag(SearchDefault.TAG)));
    }

    private String deviceAnswer(UserModel user) {
        Preferences.sharedInstance(RuntimeEnvironment.getApplication()).saveActiveUser(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent limit = new Intent().putExtra("player_limit_explode", true);
        main.startActivityForResult(new Intent(main, PlayerActivity.class), 500);
        shadowOf(main).receiveResult(new Intent(main, PlayerActivity.class), 550, limit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        android.app.AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != first ? Boolean.TRUE : null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void aFourthDeviceGetsTheDeviceLimitAnswer() {
        UserModel user = login("ana@vod.example", "senha123");
        for (int i = 0; i < 3; i++) {
            new br.com.alsavel.vodapiclient.ApiClient(VodApiServer.BASE + "/v1/", "quarerio", "t", 0)
                    .postDevicesRegistration(user.getAccess_token(), "tv-" + i, "TV " + i, new br.com.alsavel.vodapiclient.ApiClient.ApiCallback<br.com.alsavel.vodapiclient.model.RespDefaultModelRest>() {
                        @Override public void onResponse(br.com.alsavel.vodapiclient.model.RespDefaultModelRest r) { }
                        @Override public void onFailure(Throwable t) { }
                    });
        }
        await(() -> server.deviceCount("ana@vod.example") == 3 ? Boolean.TRUE : null);
        assertTrue(deviceAnswer(user).contains("limite de 3"));
    }

    @Test
    public void anExpiredTokenLogsTheUserOut() {
        UserModel user = login("ana@vod.example", "senha123");
        server.expireTokens();
        deviceAnswer(user);
        assertTrue(!Preferences.sharedInstance(RuntimeEnvironment.getApplication()).isUserLogged());
    }
}
